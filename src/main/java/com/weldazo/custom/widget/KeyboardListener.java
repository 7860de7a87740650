package com.weldazo.custom.widget;

/**
 * Told by LinearLayoutKeyboard whether the soft keyboard has shrunk the layout.
 */
public interface KeyboardListener {

    void onKeyboardShown();

    void onKeyboardHidden();
}
