package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform month calendar, reporting the day the user picks to a DateSetListener.
 * setDate(long) selects and shows a day without reporting it.
 */
public class CalendarView extends android.widget.CalendarView implements
		android.widget.CalendarView.OnDateChangeListener {

	private DateSetListener dateSetListener;
	private boolean settingDate;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnDateSetListener(DateSetListener listener) {
		dateSetListener = listener;
		setOnDateChangeListener(this);
	}

	@Override
	public void setDate(long date) {
		settingDate = true;
		super.setDate(date);
		settingDate = false;
	}

	@Override
	public final void onSelectedDayChange(android.widget.CalendarView view, int year,
			int month, int dayOfMonth) {
		if (!settingDate) {
			dateSetListener.onDateSet(year, month, dayOfMonth);
		}
	}
}
