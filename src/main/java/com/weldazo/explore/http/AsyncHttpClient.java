/*
 * Each request runs on a shared pool thread with its own DefaultHttpClient, and every outcome is
 * posted to the main looper. The timeout is read from the client's field only when the request
 * starts running, so prepareUpload affects any request that has not reached that point yet. The
 * result and onFinish are posted through the same handler, in that order.
 */
package com.weldazo.explore.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests on a background thread and reports to an {@link ApiCallback} on the main thread;
 * onStart is called at once, on the caller's (main) thread.
 * post and request send the params as a form, or as multipart/form-data when they hold a file
 * part; get puts them in the query string.
 */
public class AsyncHttpClient {

    /**
     * Connect and socket-read timeout in milliseconds, used until prepareUpload is called.
     */
    private static final int DEFAULT_TIMEOUT = 15000;
    private static final int UPLOAD_TIMEOUT = 60000;

    /**
     * Static, so every client shares the pool; a cached pool starts a new thread whenever none is
     * idle, so requests run in parallel.
     */
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Main-looper handler: every callback after onStart reaches the caller through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = DEFAULT_TIMEOUT;

    public AsyncHttpClient() {
    }

    /**
     * Gives the next requests the longer timeout a file upload needs.
     */
    public void prepareUpload() {
        // Stays in force for every later request of this client, since nothing sets it back.
        timeout = UPLOAD_TIMEOUT;
    }

    public void get(String url, RequestParams params, ApiCallback callback) {
        String query = params.getParamString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        // Null params tell the runnable to set no body, because the data is already in the URL.
        threadPool.execute(new RequestRunnable(new HttpGet(url), null, callback));
    }

    public void post(String url, RequestParams params, ApiCallback callback) {
        // The body is built later, on the worker thread, from these params.
        threadPool.execute(new RequestRunnable(new HttpPost(url), params, callback));
    }

    public void request(String url, RequestParams params, ApiCallback callback) {
        post(url, params, callback);
    }

    /**
     * One request's work: built on the calling thread, run on a pool thread.
     */
    private final class RequestRunnable implements Runnable {
        final HttpRequestBase request;
        final RequestParams params;
        final ApiCallback callback;

        RequestRunnable(HttpRequestBase request, RequestParams params, ApiCallback callback) {
            this.request = request;
            this.params = params;
            this.callback = callback;
            // Called in the constructor, so onStart runs on the caller's thread before the task is
            // queued.
            callback.onStart();
        }

        @Override
        public void run() {
            // A fresh client per request, shut down in finally, so requests share no connection.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            // The same timeout bounds connecting and each wait for data.
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            try {
                // Only post passes params, so the cast holds; building the entity may read and
                // close file streams and can throw IOException, which is handled below.
                if (params != null) {
                    ((HttpPost) request).setEntity(params.getEntity());
                }
                HttpResponse response = httpClient.execute(request);
                final StatusLine status = response.getStatusLine();
                final Header[] headers = response.getAllHeaders();
                HttpEntity entity = response.getEntity();
                // The body is read into a string on this worker thread before posting; a response
                // without an entity gives null content.
                final String content = entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status below 300 counts as success; 300 and above go to onFailure
                        // with the body still passed, e.g. a 404 gives an HttpResponseException
                        // with code 404 and the error page as content.
                        if (status.getStatusCode() < 300) {
                            callback.onSuccess(status.getStatusCode(), headers, content);
                        } else {
                            callback.onFailure(new HttpResponseException(status.getStatusCode(),
                                    status.getReasonPhrase()), content);
                        }
                    }
                });
            } catch (final IOException e) {
                // Aborts the failed request so its connection is not left open.
                request.abort();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e, null);
                    }
                });
            } finally {
                httpClient.getConnectionManager().shutdown();
                // Posted after the result runnable on the same handler, so onFinish comes after
                // onSuccess or onFailure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
            }
        }
    }
}
