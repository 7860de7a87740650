/*
 * Switches the pin between a single date and a date range. Each switch hides or shows the end-date
 * controls and resets fromDate, toDate and their labels to defaults. Those defaults are what
 * onClick checks and posts if the user picks nothing else.
 */
package com.weldazo.explore.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.weldazo.explore.R;

import java.util.Calendar;

final class RadioCheckListener implements OnCheckedChangeListener {

    final AddPinFragment fragment;

    RadioCheckListener(AddPinFragment f) {
        fragment = f;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int selectedViewId) {
        switch (selectedViewId) {

        // Single-date mode: the start date becomes now and toDate is cleared, so the post sends
        // the placeholder for the end date.
        case R.id.radio0:
            fragment.toDateRow.setVisibility(View.GONE);
            fragment.toDateLayout.setVisibility(View.GONE);

            Calendar calendar = Calendar.getInstance();
            fragment.fromDate = calendar.getTime();
            fragment.fromDateText.setText(fragment.dateFormat.format(fragment.fromDate));
            fragment.toDate = null;

            break;
        case R.id.radio1:
            fragment.toDateRow.setVisibility(View.VISIBLE);
            fragment.toDateLayout.setVisibility(View.VISIBLE);
            // Range mode defaults to the month ending now; Calendar.add clamps the day when the
            // previous month is shorter, so fromDate stays strictly before toDate.
            Calendar calendart = Calendar.getInstance();
            fragment.toDate = calendart.getTime();
            calendart.add(Calendar.MONTH, -1);
            fragment.fromDate = calendart.getTime();
            fragment.toDateText.setText(fragment.dateFormat.format(fragment.toDate));
            fragment.fromDateText.setText(fragment.dateFormat.format(fragment.fromDate));
            break;

        }
    }

}
