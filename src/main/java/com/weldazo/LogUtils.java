package com.weldazo;

/**
 * Builds android.util.Log tags from class names.
 */
public final class LogUtils {

    /** Log tags may be at most 23 characters long. */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class cls) {
        String tag = cls.getSimpleName();
        if (tag.length() > MAX_LOG_TAG_LENGTH) {
            return tag.substring(0, MAX_LOG_TAG_LENGTH);
        }
        return tag;
    }
}
