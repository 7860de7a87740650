/*
 * Callback pair through which AsyncCheck reports either the version it fetched or that none could
 * be obtained.
 */
package com.weldazo.updatechecker;

public interface CheckResultInterface {
    void versionDownloadableFound(String versionDownloadable);

    void versionDownloadableNotFound();
}
