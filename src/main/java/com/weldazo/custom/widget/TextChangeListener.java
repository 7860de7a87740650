package com.weldazo.custom.widget;

/**
 * Receives the whole text of a field after each change (see ClearableTextWatcher).
 */
public interface TextChangeListener {

    void onTextUpdated(String text);
}
