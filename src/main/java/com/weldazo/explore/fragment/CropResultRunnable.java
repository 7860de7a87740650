/*
 * Runs on the UI thread to send the picker's result to the fragment's cropper.
 */
package com.weldazo.explore.fragment;

import com.weldazo.image.chooser.ImagePickResult;

final class CropResultRunnable implements Runnable {

    private final ImagePickResult image;
    final AddPinFragment fragment;
    CropResultRunnable(AddPinFragment fragment, ImagePickResult image) {
        this.fragment = fragment;
        this.image = image;

    }

    @Override
    public final void run() {
        // A null result does nothing.
        if (image != null) {
            fragment.startCrop(image.getFilePath());
        }
    }
};
