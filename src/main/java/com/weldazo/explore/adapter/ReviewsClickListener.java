/*
 * Opens the reviewer's profile when a review row's profile area is tapped, passing the username as
 * the "username" extra, then logs the Reviews_to_UserProfile event.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.UserProfileActivity;
import com.weldazo.explore.api.model.PlaceReviews;

final class ReviewsClickListener implements View.OnClickListener {
    final ReviewsAdapter adapter;

    ReviewsClickListener(ReviewsAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View layout) {
        // Unboxes the Integer position stored by ReviewsAdapter.bindView; it must still index
        // adapter.reviews.
        int position = (int) layout.getTag();
        PlaceReviews review = this.adapter.reviews.get(position);
        new StringBuilder().append(review.username);
        Intent intent = new Intent(this.adapter.ownerActivity, UserProfileActivity.class);
        intent.putExtra("username", review.username);
        this.adapter.ownerActivity.startActivity(intent);
        FlurryAgent.logEvent("Reviews_to_UserProfile");
    }
}
