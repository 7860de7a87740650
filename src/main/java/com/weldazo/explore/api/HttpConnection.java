/*
 * Wraps a single DefaultHttpClient, set up with fixed timeouts, for one form-encoded POST whose
 * body is read afterwards. execute keeps a 200 response's entity in a field, getResponseText
 * decodes that entity, and close consumes it and shuts the connection manager down. After close,
 * client is null, so the instance can't post again.
 */
package com.weldazo.explore.api;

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

/**
 * This class contains methods for performing server communication.
 */
public final class HttpConnection {
    private InputStream stream = null;
    private HttpEntity entity = null;
    private DefaultHttpClient client = null;
    private String userAgent = null;

    public HttpConnection() {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        // Connecting may take at most 10000 ms and each socket read at most 30000 ms; a timeout
        // surfaces as an IOException thrown out of execute.
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        client = new DefaultHttpClient(httpParameters);
    }

    /**
     * Posts the form data to the URL and keeps the response entity when the server answers with 200.
     *
     * @param url       The URL for required resource
     * @param postDatas The postDatas are content data sent by client to server via HttpEntity
     */
    public final void execute(final String url, final List<NameValuePair> postDatas) throws IOException {
        HttpPost httppost = new HttpPost(url);
        if (null != userAgent) {
            httppost.setHeader("User-Agent", userAgent);
        }
        httppost.setEntity(new UrlEncodedFormEntity(postDatas));

        HttpResponse response = client.execute(httppost);
        StatusLine statusLine = response.getStatusLine();
        // On any other status the method only logs and returns, leaving entity as an earlier call
        // set it, or null if none did.
        if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
            Log.e("HttpConnection", "Invalid response from server: " + statusLine.toString());
            return;
        }
        entity = response.getEntity();
    }


    public final String getResponseText() {
        try {
            // Decodes the whole body as UTF-8; no entity and a read failure both give null, so
            // callers can't tell them apart.
            return entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void close() {

        if (stream != null) {
            try {
                stream.close();
                stream = null;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (entity != null) {
            try {
                // Consuming the content reads the body to its end so the connection can be
                // released; entity is cleared only if that succeeds.
                entity.consumeContent();
                entity = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (client != null) {
            client.getConnectionManager().shutdown();
            client = null;
        }
    }
}
