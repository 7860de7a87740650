package com.weldazo.image.chooser;

/**
 * Receives the outcome of an ImagePicker.
 */
public interface ImagePickListener {

    void onImagePicked(ImagePickResult result);

    /**
     * Called instead of onImagePicked with a message saying why no image could be had.
     */
    void showMessage(String message);
}
