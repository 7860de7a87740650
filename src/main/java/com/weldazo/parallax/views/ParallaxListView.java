/*
 * List view that creates a ParallaxDelegate in each constructor and passes views registered
 * through applyParallax to it. Unlike the two scroll views, it does not override onScrollChanged,
 * so this class forwards no scroll changes to the delegate.
 */
package com.weldazo.parallax.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.weldazo.parallax.ParallaxContainer;
import com.weldazo.parallax.ParallaxDelegate;
import com.weldazo.parallax.offset.OffsetCalculator;

/**
 * Base ParallaxListView
 */
public class ParallaxListView extends ListView implements ParallaxContainer {

    ParallaxDelegate parallaxDelegate;

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParallaxDelegate();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParallaxDelegate();
    }

    private void initParallaxDelegate() {
        parallaxDelegate = ParallaxDelegate.create(this);
    }

    @Override
    public final void applyParallax(View view, OffsetCalculator offsetCalculator, float ratio) {
        parallaxDelegate.applyParallax(view, offsetCalculator, ratio);
    }

}
