/*
 * An auto-complete text field that shows a clear icon as its right compound drawable while it is
 * focused and holds text, and empties the field when that icon is tapped. The view registers
 * itself with its superclass as touch and focus listener. Listeners set by callers are kept in
 * fields and receive the forwarded events. A ClearableTextWatcher added in init reports text
 * changes back through onTextUpdated.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class ClearableAutoCompleteTextView extends AutoCompleteTextView implements
        View.OnFocusChangeListener, View.OnTouchListener, TextChangeListener {

	private Drawable clearIcon;
	private OnTouchListener touchListener;
	private OnFocusChangeListener focusListener;

	public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Stores the caller's listener instead of installing it, so the view's own onTouch stays
	 * registered and forwards events to it.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		touchListener = listener;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		focusListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch counts as on the icon when the icon is shown and x lies within the icon's
		// intrinsic width of the right padding edge. Example: width 400, right padding 10 and an
		// icon 48 wide give a hit zone of x > 342.
		if (getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setText("");
			}
			// Every event in the icon zone is consumed, not only ACTION_UP, so neither the
			// caller's listener nor the view's own touch handling sees it.
			return true;
		} else if (touchListener != null) 
            return touchListener.onTouch(v, event);

		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// While the field is unfocused the icon stays hidden, even if text is present.
		if (hasFocus) 
            showClearIcon(TextUtil.hasText(getText()));
		else 
            showClearIcon(false);
		
		if (focusListener != null) 
            focusListener.onFocusChange(v, hasFocus);
	}

	@Override
	public final void onTextUpdated(String text) {
		if (isFocused()) 
            showClearIcon(TextUtil.hasText(text));
	}

	private void init() {
		// An icon set as the right drawable in XML is kept. Otherwise the framework drawable named
		// ic_clear is looked up by name, with presence_offline used when that lookup returns 0,
		// meaning not found.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
            Resources res = getResources();
            int id = getResources().getIdentifier("ic_clear","drawable","android");
            id = id == 0 ? android.R.drawable.presence_offline : id;
			clearIcon = res.getDrawable(id);
		}
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// once here.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		showClearIcon(false);
		// These super calls go past the overrides above, which would only store this in the caller
		// fields.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(new ClearableTextWatcher(this, this));
	}

	private void showClearIcon(boolean show) {
		Drawable rightIcon = show ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
				rightIcon, getCompoundDrawables()[3]);
	}
}
