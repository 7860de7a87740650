package com.weldazo.explore.http;

import org.apache.http.Header;

/**
 * Receives the outcome of an {@link AsyncHttpClient} request, always on the main thread: onStart,
 * then onSuccess (a status below 300) or onFailure (an I/O error or any other status, with the
 * body if there was one), then onFinish.
 * <p>
 * showProgress, hideProgress, onResult and onError are the same four hooks under the names some
 * callbacks use: the first set calls them, so a subclass overrides whichever set it likes.
 */
public class ApiCallback {

    public ApiCallback() {
    }

    public void onStart() {
        showProgress();
    }

    public void onFinish() {
        hideProgress();
    }

    public void onSuccess(int statusCode, Header[] headers, String content) {
        onSuccess(statusCode, content);
    }

    public void onSuccess(int statusCode, String content) {
        onResult(statusCode, content);
    }

    public void onFailure(Throwable error, String content) {
        onError(error, content);
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    public void onResult(int statusCode, String content) {
    }

    public void onError(Throwable error, String content) {
    }
}
