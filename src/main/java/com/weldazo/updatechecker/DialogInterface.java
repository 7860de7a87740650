/*
 * Callback for a listener that should stop showing the notice for the given version name.
 */
package com.weldazo.updatechecker;

public interface DialogInterface {
    void userHasTappedToNotShowNoticeAgain(String versionName);
}
