/*
 * Blocking HTTP helpers on Apache DefaultHttpClient: a GET and a form-encoded POST, each returning
 * the response body stream or null. Every call builds its own client with 15-second timeouts for
 * getting a pooled connection, connecting and reading. The caller owns the returned stream and
 * must close it; network calls like these throw on the main thread of newer Android versions.
 */
package com.weldazo.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpHelper {

	private static final String TAG = HttpHelper.class.getSimpleName();

	/**
	 * The body is returned whatever the status code, so a 404 or 500 error page still comes back
	 * as a stream. Only an IOException yields null. A malformed URL makes the HttpGet constructor
	 * throw IllegalArgumentException to the caller.
	 */
	public static InputStream fetchStream(String urlString) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(urlString);
		HttpParams httpParams = httpClient.getParams();
		ConnManagerParams.setTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		InputStream input;
		try {
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			input = response.getEntity().getContent();
		} catch (IOException e) {
			// abort() releases the connection held by the failed request.
			request.abort();
			input = null;
		}
		return input;
	}

	/**
	 * Returns the body only on status 200; every other status, including 201 or 204, returns null.
	 * A null userAgent keeps the client's default header.
	 */
	public static InputStream postForm(String urlString, List<? extends NameValuePair> formParams, String userAgent) {

	    InputStream inputStream = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
	    ConnManagerParams.setTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		// we create a post object
		HttpPost httpPost = new HttpPost(urlString);
		try {
			// add the nameValuePairs that contain our data to the post object
			if(userAgent != null){
				httpPost.setHeader("User-Agent", userAgent);
			}
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			// Without an explicit charset, UrlEncodedFormEntity encodes values as ISO-8859-1.
			httpPost.setEntity(new UrlEncodedFormEntity(formParams));
			// then we execute the post request, to get a response
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				new StringBuilder("Error ").append(statusCode).append(" for URL ").append(urlString);
			} else {
				// if everything is ok we get and HttpEntity from the response
				inputStream = response.getEntity().getContent();
			}
		} catch (UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		// Each caught exception, and any non-200 status, leaves this null with nothing logged.
		return inputStream;
	}
}
