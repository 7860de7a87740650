package com.weldazo.explore.helpers;

import android.os.Environment;

/**
 * Simple class to check if Application External Storage is Readable/Writable.
 * 
 */
public final class StorageState {
    private boolean writable;
    private boolean readable;

    public final boolean isExternalStorageWritable() {
	String state = Environment.getExternalStorageState();
	if (state.equals("mounted")) {
	    // We can read and write the media
	    writable = true;
	    readable = true;
	} else if (state.equals("mounted_ro")) {
	    // We can only read the media
	    readable = true;
	    writable = false;
	} else {
	    // Something else is wrong. It may be one of many other
	    // states, but all we need to know is we can neither read nor write
	    writable = false;
	    readable = false;
	}
	return (writable && readable);
    }
}
