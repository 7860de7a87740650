package com.weldazo.custom.widget;

/**
 * Told by CalendarView which day the user picked; monthOfYear counts from 0 as in Calendar.
 */
public interface DateSetListener {

    void onDateSet(int year, int monthOfYear, int dayOfMonth);
}
