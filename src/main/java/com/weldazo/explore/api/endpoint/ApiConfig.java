package com.weldazo.explore.api.endpoint;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Endpoints whose values are not part of the sources, on the code's placeholder host; every
 * caller wraps them in {@link Base64Util#identityCopy(String)}.
 */
public final class ApiConfig {

    /** Location auto-suggest: POST q=&lt;text&gt;, answers a JSON array of ElocationAuto. */
    public static final String locationSuggestUrl = "http://service.example/autosuggest/location";

    /** POI auto-suggest: POST val=&lt;text&gt;, answers a JSON array of POIAuto. */
    public static final String poiSuggestUrl = "http://service.example/autosuggest/poi";

    /** Reverse geocode: POST x=&lt;longitude&gt;, y=&lt;latitude&gt;, answers a ReverseGeoCodeAddress. */
    public static final String reverseGeocodeUrl = "http://service.example/geocode/reverse";

    /** Sent as the User-Agent of the reverse geocode request. */
    public static final String appKey = "YOUR_API_KEY";

    /**
     * Hex (lower case) of the MD5 of the UTF-8 bytes; passwords are sent and stored in this form.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
