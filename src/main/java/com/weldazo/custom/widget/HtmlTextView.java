/*
 * A JellyBeanSpanFixTextView subclass that adds no behaviour: each constructor passes its
 * arguments straight to the superclass, and EllipsizingTextView builds on it.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.JellyBeanSpanFixTextView;

public class HtmlTextView extends JellyBeanSpanFixTextView
{

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HtmlTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HtmlTextView(Context context)
    {
        super(context);
    }

}
