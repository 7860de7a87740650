/*
 * Hands one EditText's edits to a listener, always reading the field's full current text instead
 * of the changed range the callbacks describe.
 */
package com.weldazo.custom.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Passes the field's text to a TextChangeListener after every change.
 */
final class ClearableTextWatcher implements TextWatcher {

    final EditText editText;
    final TextChangeListener listener;

    ClearableTextWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    /**
     * Nothing is reported before or during an edit; only afterTextChanged calls the listener.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Converting to String hands over an immutable copy, so later typing does not change what
        // the listener received.
        listener.onTextUpdated(editText.getText().toString());
    }
}
