package com.weldazo.custom.widget;

/**
 * Text checks for the widgets.
 */
final class TextUtil {

    /**
     * True if the text is not null and has at least one character that is not whitespace.
     */
    static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
