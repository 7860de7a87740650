/*
 * Screen for picking a location: it shows a SetLocationFragment under a custom action bar title
 * and starts location tracking shortly after each resume. onCreate builds the static tracker, the
 * delayed SetLocationRunnable initialises it and starts LocationTracker with locationCallback, and
 * onPause pauses it, so that order of calls must hold.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.geo.location.tracker.api.LocationCallback;
import com.tracking.client.core.api.Tracker;
import com.tracking.client.core.api.TrackerBuilder;
import com.weldazo.explore.fragment.SetLocationFragment;

public class SetLocationActivity extends ActivityInTabSherlock {

    /**
     * Static so that SetLocationRunnable can reach it; it is replaced on every onCreate.
     */
    static Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new TrackerBuilder(this).build();

        // SetLocationRunnable casts currentFragment to LocationFragment, so the fragment shown
        // here must be one.
        showFragment(new SetLocationFragment());
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setLogo(android.R.color.transparent);
        View customNav = getLayoutInflater().inflate(R.layout.abs_header_layout, null);

        TextView titleView = (TextView) customNav.findViewById(R.id.title);
        customNav.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        titleView.setText(getString(R.string.set_location));
        actionBar.setCustomView(customNav);
    }

    /**
     * Listener bound to this activity, handed to LocationTracker.start by SetLocationRunnable.
     */
    LocationCallback locationCallback = new SetLocationListener(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item just closes this screen.
                super.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts a fresh runnable 300 ms later, so tracking is started again after
        // each pause rather than once per activity.
        new Handler().postDelayed(new SetLocationRunnable(this), 300);

    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.pause();
    }
}
