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

    /**
     * Holds the ParallaxDelegate. Because applyParallax has a parameter with the same name, that
     * method has to reach this field as this.offsetCalculator.
     */
    ParallaxDelegate offsetCalculator;

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCalculator();
    }

    public ParallaxHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCalculator();
    }

    private void initCalculator() {
        offsetCalculator = ParallaxDelegate.create(this);
    }

    @Override
    public final void applyParallax(View view, OffsetCalculator offsetCalculator, float ratio) {
        this.offsetCalculator.applyParallax(view, offsetCalculator, ratio);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super, so the delegate receives the new left and top scroll positions
        // together with the old ones.
        offsetCalculator.onScrollChanged(this, l, t, oldl, oldt);
    }

}
