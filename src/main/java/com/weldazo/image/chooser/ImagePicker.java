package com.weldazo.image.chooser;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets an image as a local file, from the gallery (PICK_GALLERY) or the camera (TAKE_PICTURE).
 * choose() starts the gallery or camera for a result with the picker's type as request code; the
 * host passes that result to handleResult, which copies the image into the folder of the given
 * name in the app's external files and tells the listener the copy's path.
 *
 * The camera writes its picture into a new media store entry, which is removed once copied.
 * choose() returns that entry's URI; if the host is recreated meanwhile, a new picker is given
 * it with setFilePath before handleResult.
 */
public final class ImagePicker {

    public static final int PICK_GALLERY = 291;
    public static final int TAKE_PICTURE = 294;

    private final Activity activity;
    private final Fragment fragment;
    private final int type;
    private final String folderName;
    private ImagePickListener listener;
    /** URI string of the camera's media store entry. */
    private String cameraOutput;

    public ImagePicker(Activity activity, int type, String folderName) {
        this.activity = activity;
        this.fragment = null;
        this.type = type;
        this.folderName = folderName;
    }

    public ImagePicker(Fragment fragment, int type, String folderName) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.type = type;
        this.folderName = folderName;
    }

    public final void setImagePickListener(ImagePickListener listener) {
        this.listener = listener;
    }

    public final void setFilePath(String filePath) {
        cameraOutput = filePath;
    }

    /**
     * Opens the gallery or the camera.
     *
     * @return for the camera, the URI the picture will be written to; for the gallery, null
     */
    public final String choose() {
        Intent intent;
        if (type == TAKE_PICTURE) {
            Uri output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            cameraOutput = output.toString();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        } else if (type == PICK_GALLERY) {
            cameraOutput = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            throw new IllegalArgumentException("Unknown image picker type " + type);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, type);
        } else {
            activity.startActivityForResult(intent, type);
        }
        return cameraOutput;
    }

    /**
     * Takes the OK result of the gallery or camera started by choose().
     */
    public final void handleResult(int requestCode, Intent data) {
        Uri source = type == TAKE_PICTURE ? Uri.parse(cameraOutput) : data.getData();
        try {
            File folder = new File(activity.getExternalFilesDir(null), folderName);
            folder.mkdirs();
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            InputStream in = activity.getContentResolver().openInputStream(source);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
            if (type == TAKE_PICTURE) {
                activity.getContentResolver().delete(source, null, null);
            }
            listener.onImagePicked(new ImagePickResult(file.getPath()));
        } catch (IOException e) {
            listener.showMessage("The image could not be read: " + e.getMessage());
        }
    }
}
