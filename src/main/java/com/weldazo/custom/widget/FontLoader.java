package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from the app's assets folder fonts/ (for example "Roboto-Light.ttf" is read
 * from assets/fonts/Roboto-Light.ttf) and keeps each one, so every view shares one instance.
 */
public final class FontLoader {

    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(Context context, String fontName) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                cache.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
