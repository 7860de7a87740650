package com.weldazo.explore.api.endpoint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps the URL literals and the key literal the requests carry.
 * <p>
 * The key helpers (identity, decode, getKey) hand the literal on as written.
 * <p>
 * The URL helpers (identityCopy, getUrl, resolveUrl) put the base named by the system property
 * explore.base.url (e.g. http://127.0.0.1:8080) in place of a URL's scheme and host, and keep path
 * and query as written, so a String.format template keeps its %f and %d. When the property is
 * unset, or the value has no scheme and host (a User-Agent key), it comes back as written.
 */
public final class Base64Util {

    public static final String BASE_URL_PROPERTY = "explore.base.url";

    private static final Pattern SCHEME_AND_HOST = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*");

    public static String identityCopy(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.length() == 0) {
            return url;
        }
        Matcher matcher = SCHEME_AND_HOST.matcher(url);
        if (!matcher.find()) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(matcher.end());
    }

    public static String getUrl(String url) {
        return identityCopy(url);
    }

    public static String resolveUrl(String url) {
        return identityCopy(url);
    }

    public static String identity(String key) {
        return key;
    }

    public static String decode(String key) {
        return identity(key);
    }

    public static String getKey(String key) {
        return identity(key);
    }
}
