package com.weldazo.explore.api.util;

import com.weldazo.explore.api.endpoint.Base64Util;

/**
 * The key and URL helpers of {@link Base64Util} under the names CommonActivity uses.
 */
public final class ApiStrings {

    public static String resolveKey(String key) {
        return Base64Util.identity(key);
    }

    public static String resolveUrl(String url) {
        return Base64Util.identityCopy(url);
    }
}
