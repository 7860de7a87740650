/*
 * Tab label built on TextViewPlus that draws an indicator bar along its bottom edge, taller and in
 * selectedColor while the view is selected. Heights start as dp defaults converted to pixels, then
 * attributes from the ViewPagerExtensions styleable may override colors and heights. onDraw paints
 * the bar over the text on every pass, reading only isSelected.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.weldazo.explore.R;

public class ViewPagerTabButton extends TextViewPlus {

    // == Private fields ==========================================================================
    private int unselectedColor = 0xFFDB5A3F;
    /**
     * Both colors default to the same value, so without XML overrides selection shows only as a
     * change in bar height.
     */
    private int selectedColor = 0xFFDB5A3F;
    /**
     * These start in dp and are replaced by pixel values in the constructor.
     */
    private int indicatorHeight = 2;
    private int selectedIndicatorHeight = 6;

    private Paint paint;


    // == Constructors ============================================================================
    public ViewPagerTabButton(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance converts
        // the heights and reads the attributes.
        this(context, null);
    }

    public ViewPagerTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // Convert the default heights from dp to pixels
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, context.getResources().getDisplayMetrics());
        // Example: 6dp at density 2.0 becomes 12px; the int cast drops any fraction.
        selectedIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedIndicatorHeight, context.getResources().getDisplayMetrics());

        // Read defaults (and changes) from the XML attributes
        final TypedArray defaults = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerExtensions, defStyle, 0);
        unselectedColor = defaults.getColor(R.styleable.ViewPagerExtensions_vpe03_lineColor, unselectedColor);
        selectedColor = defaults.getColor(R.styleable.ViewPagerExtensions_vpe04_lineColorSelected, selectedColor);
        // When an attribute is absent the already converted pixel value is kept.
        indicatorHeight = defaults.getDimensionPixelSize(R.styleable.ViewPagerExtensions_vpe05_lineHeight, indicatorHeight);
        selectedIndicatorHeight = defaults.getDimensionPixelSize(R.styleable.ViewPagerExtensions_vpe06_lineHeightSelected, selectedIndicatorHeight);

        defaults.recycle();

    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(isSelected() ? selectedColor : unselectedColor);
        final int height = isSelected() ? selectedIndicatorHeight : indicatorHeight;
        // Example: in a 48px tall view a 12px selected bar covers rows 36 to 48 across the full
        // measured width.
        canvas.drawRect(0, getMeasuredHeight() - height, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    @Override
    public int getLineHeight() {
        // Returns the unselected indicator height in place of the text line height, which is what
        // any caller of getLineHeight receives.
        return indicatorHeight;
    }
}
