/*
 * Opens the profile of a pin's author when a pin row's profile area is tapped, passing the
 * username as the "username" extra, then logs the Pins_to_UserProfile analytics event.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.UserProfileActivity;
import com.weldazo.explore.api.model.PlacePins;

final class PinsClickListener implements View.OnClickListener {
    final PinsAdapter adapter;

    PinsClickListener(PinsAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View layout) {
        // The tag is the Integer position stored by PinsAdapter.bindView; it must still index
        // adapter.pins.
        int position = (int) layout.getTag();
        PlacePins pin = this.adapter.pins.get(position);
        new StringBuilder().append(pin.username);
        Intent intent = new Intent(this.adapter.ownerActivity, UserProfileActivity.class);
        intent.putExtra("username", pin.username);
        this.adapter.ownerActivity.startActivity(intent);
        FlurryAgent.logEvent("Pins_to_UserProfile");
    }
}
