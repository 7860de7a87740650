package com.weldazo.explore.network;

import com.weldazo.explore.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * {@link RequestParams} under the name AddPinFragment uses, with putFiles for the pin photos.
 */
public class ApiParams extends RequestParams {

    /**
     * Adds each file as the part photo1, photo2, ... under its own file name.
     */
    public void putFiles(ArrayList<File> files) {
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            try {
                put("photo" + (i + 1), new FileInputStream(file), file.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
