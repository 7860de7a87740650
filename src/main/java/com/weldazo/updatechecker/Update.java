/*
 * Holds the fields of an update-check reply: response, platform, APP and version. Each has a
 * getter, a setter and a chaining with-method. AsyncCheck parses the server reply into this type
 * and reads only getVersion.
 */
package com.weldazo.updatechecker;

import com.google.gson.annotations.Expose;

public class Update {

    /**
     * response
     * : <String>
     */
    @Expose
    private String response;

    /**
     * platform
     * : <String>
     */
    @Expose
    private String platform;

    /**
     * APP
     * : <String>
     */
    @Expose
    private String APP;

    /**
     * version
     * : <String>
     */
    @Expose
    private String version;

    /**
     *
     * @return
     *     The response
     */
    public String getResponse() {
        return response;
    }

    /**
     *
     * @param response
     *     The response
     */
    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Each with-method sets its field and returns this, so calls chain, e.g. new
     * Update().withPlatform(p).withVersion(v).
     */
    public Update withResponse(String response) {
        this.response = response;
        return this;
    }

    /**
     *
     * @return
     *     The platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     *
     * @param platform
     *     The platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Update withPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     *
     * @return
     *     The APP
     */
    public String getAPP() {
        return APP;
    }

    /**
     *
     * @param APP
     *     The APP
     */
    public void setAPP(String APP) {
        this.APP = APP;
    }

    public Update withAPP(String APP) {
        this.APP = APP;
        return this;
    }

    /**
     *
     * @return
     *     The version
     */
    public String getVersion() {
        // Null when the parsed reply had no version field; AsyncCheck still reports that case as
        // found.
        return version;
    }

    /**
     *
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public Update withVersion(String version) {
        this.version = version;
        return this;
    }

}
