/*
 * An EditText that sets the Roboto-Light typeface, loaded through FontLoader, from each of its
 * constructors.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPlus extends EditText {

	public EditTextPlus(Context context) {
		super(context);
		applyFont(context);
	}

	public EditTextPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
	}

	public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
	}
	
	private void applyFont(Context context) {
		// Skipped in the layout editor, where isInEditMode is true, so the default typeface shows
		// there.
		if ( !isInEditMode() ) {
			setTypeface(FontLoader.getTypeface(context, "Roboto-Light.ttf"));
		}
	}
}
