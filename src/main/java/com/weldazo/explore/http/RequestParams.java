/*
 * Collects text fields and file streams in insertion order and turns them into a query string, a
 * URL-encoded form entity, or a multipart body built wholly in memory. A put with a key already
 * present replaces the earlier value of that kind. The multipart body writes all text fields
 * first, then the file parts, each copied from its stream.
 */
package com.weldazo.explore.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Text fields and file parts of a request. Without file parts they are sent as a form
 * (application/x-www-form-urlencoded, UTF-8) or as the query string of a GET; with file parts as
 * multipart/form-data.
 */
public class RequestParams {

    /**
     * LinkedHashMap keeps the order fields were put; a repeated key keeps its first position but
     * takes the new value.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, FilePart> fileParams = new LinkedHashMap<String, FilePart>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    /**
     * Adds a file part; the stream is read and closed when the request is sent.
     */
    public void put(String key, InputStream stream, String fileName) {
        fileParams.put(key, new FilePart(stream, fileName));
    }

    final List<NameValuePair> getParamsList() {
        // Only text fields go in the list, so a GET carries no file parts.
        List<NameValuePair> list = new ArrayList<NameValuePair>(urlParams.size());
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    final String getParamString() {
        // Example: fields city=Pune and q=a&b give "city=Pune&q=a%26b".
        return URLEncodedUtils.format(getParamsList(), "UTF-8");
    }

    final HttpEntity getEntity() throws IOException {
        // Without file parts the body is the same encoded text that getParamString gives.
        if (fileParams.isEmpty()) {
            return new UrlEncodedFormEntity(getParamsList(), "UTF-8");
        }
        // The boundary changes with the clock from call to call.
        String boundary = "----ExploreBoundary" + System.currentTimeMillis();
        // The whole body, file bytes included, is held in memory before it is sent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each text field becomes a part: boundary line, headers, blank line, value, with every
        // line ending in CRLF.
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            writeLine(out, "--" + boundary);
            writeLine(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
            writeLine(out, "Content-Type: text/plain; charset=UTF-8");
            writeLine(out, "");
            writeLine(out, entry.getValue());
        }
        for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {
            FilePart part = entry.getValue();
            writeLine(out, "--" + boundary);
            writeLine(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                    + part.fileName + "\"");
            // Every file part is labelled application/octet-stream, whatever the file holds.
            writeLine(out, "Content-Type: application/octet-stream");
            writeLine(out, "");
            // The stream is closed in finally even when a read fails, so each file part is
            // consumed by the first getEntity call.
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = part.stream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                part.stream.close();
            }
            // This CRLF ends the file bytes before the next boundary line.
            writeLine(out, "");
        }
        // Closing delimiter: the boundary followed by two dashes.
        writeLine(out, "--" + boundary + "--");
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        // The boundary in the header must match the one written into the body.
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void writeLine(ByteArrayOutputStream out, String line) throws IOException {
        // Lines are encoded as UTF-8, so non-ASCII values keep their characters.
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        // Text fields come out encoded as in a GET, then each file part as key=FILE, e.g.
        // "a=1&photo1=FILE"; the streams are not read.
        StringBuilder result = new StringBuilder(getParamString());
        for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey()).append("=FILE");
        }
        return result.toString();
    }

    private static final class FilePart {
        final InputStream stream;
        final String fileName;

        FilePart(InputStream stream, String fileName) {
            this.stream = stream;
            this.fileName = fileName;
        }
    }
}
