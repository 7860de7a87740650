/*
 * Receives day taps from the Caldroid calendar and stores the date as the fragment's fromDate or
 * toDate, chosen by dateTarget. It also updates the matching label and then collapses the sliding
 * panel.
 */
package com.weldazo.explore.fragment;

import android.view.View;
import android.widget.Toast;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.Date;

final class CaldroidDateListener extends CaldroidListener {

    final AddPinFragment fragment;

    CaldroidDateListener(AddPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectDate(Date date, View view) {

        Toast.makeText(fragment.getActivity(), fragment.dateFormat.format(date),
                Toast.LENGTH_SHORT);
        // The date goes through a Calendar, so the value stored is a new Date with the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // A dateTarget other than 0 or 1 leaves both dates unchanged, but the panel still
        // collapses.
        if (fragment.dateTarget == 0) {
            fragment.fromDate = calendar.getTime();
            fragment.fromDateText.setText(fragment.dateFormat.format(calendar.getTime()));
        } else if (fragment.dateTarget == 1) {
            fragment.toDateText.setText(fragment.dateFormat.format(calendar.getTime()));
            fragment.toDate = calendar.getTime();
        }
        fragment.collapsePanel();
    }

    @Override
    public final void onChangeMonth(int month, int year) {
        String text = "month: " + month + " year: " + year;
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onLongClickDate(Date date, View view) {
        Toast.makeText(fragment.getActivity(), "Long click " + fragment.dateFormat.format(date),
                Toast.LENGTH_SHORT);
    }
}
