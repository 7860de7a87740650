/*
 * Vertical scroll container that creates a ParallaxDelegate in each of its three constructors,
 * including the context-only one used when the view is built in code. Views registered through
 * applyParallax go to the delegate. Every scroll change is forwarded to the delegate after the
 * superclass has handled it.
 */
package com.weldazo.parallax.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.weldazo.parallax.ParallaxContainer;
import com.weldazo.parallax.ParallaxDelegate;
import com.weldazo.parallax.offset.OffsetCalculator;

/**
 * Base ParallaxScrollView
 */
public class ParallaxScrollView extends ScrollView implements ParallaxContainer {

    ParallaxDelegate parallaxDelegate;

    public ParallaxScrollView(Context context) {
        super(context);
        initParallaxDelegate();
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParallaxDelegate();
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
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

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super.onScrollChanged, so the delegate sees the updated scroll position; l
        // and t are the new values, oldl and oldt the previous ones.
        parallaxDelegate.onScrollChanged(this, l, t, oldl, oldt);
    }

}
