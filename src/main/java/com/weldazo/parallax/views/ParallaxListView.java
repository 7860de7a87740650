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

    ParallaxDelegate offsetCalculator;

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCalculator();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCalculator();
    }

    private void initCalculator() {
        offsetCalculator = ParallaxDelegate.create(this);
    }

    @Override
    public final void applyParallax(View view, OffsetCalculator offsetCalculator, float ratio) {
        // Writing this. selects the field, because the parameter of the same name shadows it.
        this.offsetCalculator.applyParallax(view, offsetCalculator, ratio);
    }

}
