/*
 * Wraps an Apache DefaultHttpClient for a single form POST. The expected order is: construct,
 * optionally setUserAgent, execute, read with getResponseText, then close. execute keeps the
 * response entity only for status 200, so after any other status getResponseText returns null.
 * Read errors are printed and also give null. close consumes the entity and shuts down the
 * connection manager; it drops the client, so the object cannot execute again.
 */
package com.weldazo.routing;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpConnection {

    private InputStream inputStream = null;
    private HttpEntity responseEntity = null;
    private DefaultHttpClient httpClient;
    private String userAgent;

    public HttpConnection() {
        HttpParams params = new BasicHttpParams();
        // Connection timeout of 10 s and socket read timeout of 30 s, both in milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        httpClient = new DefaultHttpClient(params);
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }


    public final void execute(String url, List<NameValuePair> values) throws IOException {
        final HttpPost post = new HttpPost(url);
        if (userAgent != null)
            post.setHeader("User-Agent", userAgent);

        post.setEntity(new UrlEncodedFormEntity(values));

        HttpResponse resp = httpClient.execute(post);
        StatusLine status = resp.getStatusLine();

        // Non-200 statuses are only logged, not thrown, so callers see the failure only as a null
        // response text.
        if (status.getStatusCode() != HttpStatus.SC_OK) {
            Log.e("HttpConnection", "Invalid response from server: " + status.toString());
        } else {
            responseEntity = resp.getEntity();
        }
    }

    public final String getResponseText() {
        String res = null;
        try
        {
            // UTF-8 is only the fallback; EntityUtils uses the charset from the entity's content
            // type when one is given.
            if (responseEntity != null) res = EntityUtils.toString(responseEntity, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return res;
    }

    public final void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (responseEntity != null) {
            try {
                responseEntity.consumeContent();
                responseEntity = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (httpClient != null) {
            // Shutting down the manager releases its connections. Setting the client and entity
            // fields to null means a second close does nothing.
            httpClient.getConnectionManager().shutdown();
            httpClient = null;
        }
    }
}
