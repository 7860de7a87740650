/*
 * Horizontal scroll container that hands parallax handling to a ParallaxDelegate, which each
 * constructor creates for this view. Views registered through applyParallax are passed on to the
 * delegate. Each scroll change is forwarded to the delegate after the superclass has processed it.
 */
package com.weldazo.parallax.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.weldazo.parallax.ParallaxContainer;
import com.weldazo.parallax.ParallaxDelegate;
import com.weldazo.parallax.offset.OffsetCalculator;

/**
 * Base ParallaxHorizontalScrollView
 */
public class ParallaxHorizontalScrollView extends HorizontalScrollView implements ParallaxContainer {

    ParallaxDelegate parallaxDelegate;

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParallaxDelegate();
    }

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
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
        // Runs after super, so the delegate receives the new left and top scroll positions
        // together with the old ones.
        parallaxDelegate.onScrollChanged(this, l, t, oldl, oldt);
    }

}
