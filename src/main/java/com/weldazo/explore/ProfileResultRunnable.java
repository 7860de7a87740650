/*
 * Runnable that passes a picked image's file path to the edit profile screen's startCrop; a null
 * pick result is skipped, so no crop starts.
 */
package com.weldazo.explore;

import com.weldazo.image.chooser.ImagePickResult;

final class ProfileResultRunnable implements Runnable {
    final EditUserProfileActivity activity;
    final ImagePickResult result;

    ProfileResultRunnable(EditUserProfileActivity activity, ImagePickResult imagePickResult) {
        this.activity = activity;
        this.result = imagePickResult;
    }

    @Override
    public final void run() {
        if (this.result != null)
            this.activity.startCrop(result.getFilePath());
    }
}
