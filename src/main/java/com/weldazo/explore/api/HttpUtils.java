/*
 * Opens HTTP response bodies as streams through static helpers, one GET variant and two form POST
 * variants, each building a new DefaultHttpClient per call. The caller owns the returned stream
 * and gets null when the request fails. The POST path also yields null for any status other than
 * 200, while the GET path hands back the body whatever the status.
 */
package com.weldazo.explore.api;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {

    private static final String LOG_TAG = HttpUtils.class.getSimpleName();

    public static InputStream openStream(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpRequestBase request = new HttpGet(url);

        HttpResponse response = null;
        InputStream in = null;
        try {
            response = httpClient.execute(request);
            StatusLine status = response.getStatusLine();
            int iStatusCode = status.getStatusCode();
            HttpEntity entity = response.getEntity();
            in = entity.getContent();
        } catch (IOException e) {
            // Aborting releases the request after an IOException; in stays null, so the caller
            // receives null.
            request.abort();
            Log.w(LOG_TAG, "Error for URL " + url, e);
        }
        return in;
    }

    public static InputStream openStream(String url, List<? extends NameValuePair> urlParameters) {
        // Delegates with a null agent, so no User-Agent header is set.
        return openStream(url, urlParameters, null);
    }

    public static InputStream openStream(String url, List<? extends NameValuePair> urlParameters, String agent) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        HttpResponse response = null;
        InputStream in = null;
        try {
            if (agent != null) {
                httpPost.setHeader("User-Agent", agent);
            }
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            // UrlEncodedFormEntity joins the pairs as name=value separated by &, URL-encoding each
            // part, e.g. a pair search="a b" becomes search=a+b.
            httpPost.setEntity(new UrlEncodedFormEntity(urlParameters));

            response = httpClient.execute(httpPost);

            // Check if server response is valid
            StatusLine status = response.getStatusLine();
            int iStatusCode = status.getStatusCode();
            // A non-200 status leaves in as null, so callers see the same result as for a thrown
            // exception.
            if (iStatusCode != HttpURLConnection.HTTP_OK) {
                Log.w(LOG_TAG, "Error " + iStatusCode + " for URL " + url);
            } else {
                HttpEntity entity = response.getEntity();
                in = entity.getContent();
            }
        } catch (UnsupportedEncodingException e1) {
            Log.w(LOG_TAG, "Error for URL " + url, e1);
            e1.printStackTrace();
        } catch (ClientProtocolException e) {
            Log.w(LOG_TAG, "Error for URL " + url, e);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.w(LOG_TAG, "Error for URL " + url, e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.w(LOG_TAG, "Error for URL " + url, e);
            e.printStackTrace();
        }
        return in;
    }
}
