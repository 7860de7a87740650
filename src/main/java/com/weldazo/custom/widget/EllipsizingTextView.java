/*
 * A text view that truncates its own text to a maximum line count, cutting back to word boundaries
 * and appending "...". Changes to the text or to maxLines only record the full text and set
 * textChanged. The work happens in the next onDraw. It measures with a StaticLayout built from the
 * view's paint, width and line spacing, then writes the shortened text back while settingText is
 * raised. setEllipsize is ignored, so the built-in ellipsizing cannot interfere.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends HtmlTextView {
    
    /**
     * Whether the last computed text was truncated. The new result is compared against it to
     * detect a change.
     */
    private boolean ellipsized;
    private boolean textChanged;
    /**
     * Raised around the view's own setText in onDraw, so onTextChanged keeps fullText as the
     * untruncated original.
     */
    private boolean settingText;
    
    private String fullText;

    private final List<Object> observers = new ArrayList<Object>();
    // null until setMaxLines, which TextView's constructor calls for XML max lines before these
    // fields are initialized; an initializer here would reset that value
    private Integer maxLines;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }
    
    @Override
    public void setMaxLines(int maxLines) {
    	super.setMaxLines(maxLines);
    	this.maxLines = maxLines;
        textChanged = true;
    }
    
    @Override
    public int getMaxLines() {
    	// -1 means there is no limit, and onDraw then skips truncation.
    	return maxLines == null ? -1 : maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept because buildLayout needs the same spacing as the view to count lines the way they
        // will be drawn.
        this.spacingAdd = add;
        this.spacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!settingText) {
            fullText = text.toString();
            textChanged = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textChanged) {
            // Called on the superclass directly because the override above ignores all calls.
            super.setEllipsize(null);
            int maxLines = getMaxLines();
            String text = fullText;
            boolean changed = false;
            if (maxLines != -1) {
            	Layout layout = buildLayout(text);
                if (layout.getLineCount() > maxLines) {
                    // The text is cut at the end of the last allowed line, then words are dropped
                    // from the end until the text plus "..." fits. Example: with maxLines 2 and
                    // text that wraps to 4 lines, the first two lines are kept. If adding "..."
                    // pushes that to 3 lines, words are removed one space at a time.
                    text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    while (buildLayout(text + "...").getLineCount() > maxLines) {
                        int lastSpace = text.lastIndexOf(' ');
                        // A remaining single word with no space cannot be shortened further, so
                        // "..." is appended even if the result still exceeds maxLines.
                        if (lastSpace == -1) 
                        	break;
                        text = text.substring(0, lastSpace);
                    }
                    text += "...";
                    changed = true;
                }
            }
            if (!text.equals(getText())) {
                settingText = true;
                try {
                    setText(text);
                } finally {
                    settingText = false;
                }
            }
            // The rewrite above left textChanged alone because settingText blocked onTextChanged's
            // bookkeeping. The next recompute waits for new text or a new maxLines.
            textChanged = false;
            if (changed != ellipsized) {
                ellipsized = changed;
                for (Object o : observers) {
                }
            }
        }
        super.onDraw(canvas);
    }

    private Layout buildLayout(String text) {
        // Lines are measured against the view's current width minus horizontal padding, with
        // includepad false.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, false);
    }

}
