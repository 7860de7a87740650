/*
 * TextView that, whichever constructor creates it, switches its typeface to Roboto-Bold.ttf
 * obtained through FontLoader.getTypeface.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlusBold extends TextView {

    public TextViewPlusBold(Context context) {
        super(context);
        applyFont(context);
    }

    public TextViewPlusBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewPlusBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // Skipped in the layout editor preview, where the default typeface is kept.
        if (!isInEditMode())
            setTypeface(FontLoader.getTypeface(context, "Roboto-Bold.ttf"));
    }

}
