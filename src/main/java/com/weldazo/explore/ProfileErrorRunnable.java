/*
 * Runnable that shows the generic something_went_wrong toast on the edit profile screen each time
 * it runs.
 */
package com.weldazo.explore;

final class ProfileErrorRunnable implements Runnable {
    final EditUserProfileActivity activity;

    ProfileErrorRunnable(EditUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(this.activity.getString(R.string.something_went_wrong));
    }
}
