package com.weldazo.image.chooser;

/**
 * An image picked from the gallery or taken with the camera, as a local file.
 */
public final class ImagePickResult {

    private final String filePath;

    ImagePickResult(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }
}
