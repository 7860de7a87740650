/*
 * TextView that, whichever constructor creates it, switches its typeface to Roboto-Light.ttf
 * obtained through FontLoader.getTypeface.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        super(context);
        init(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Skipped in the layout editor preview, where the default typeface is kept.
        if (!isInEditMode())
            setTypeface(FontLoader.getTypeface(context, "Roboto-Light.ttf"));
    }

}
