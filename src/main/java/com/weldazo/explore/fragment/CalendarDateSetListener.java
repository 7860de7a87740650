/*
 * Handles day picks from the custom CalendarView the same way as the Caldroid listener: dateTarget
 * decides whether fromDate or toDate is set, then the label is updated and the panel collapses.
 */
package com.weldazo.explore.fragment;

import com.weldazo.custom.widget.DateSetListener;

import java.util.Calendar;

final class CalendarDateSetListener implements DateSetListener {

    final AddPinFragment fragment;

    CalendarDateSetListener(AddPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(int year, int monthOfYear, int dayOfMonth) {

        // Starts from the current instant, so only year, month and day change and the time of day
        // stays the current one. monthOfYear goes straight into Calendar.MONTH, where January is
        // 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        if (fragment.dateTarget == 0) {
            fragment.fromDate = calendar.getTime();
            fragment.fromDateText.setText(fragment.dateFormat.format(calendar.getTime()));
        } else if (fragment.dateTarget == 1) {
            fragment.toDateText.setText(fragment.dateFormat.format(calendar
                    .getTime()));
            fragment.toDate = calendar.getTime();
        }
        fragment.collapsePanel();
    }
}
