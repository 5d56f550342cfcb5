/*
 * Static helpers that read and write one int or String value in the private SharedPreferences file
 * com.myspin, looking the file up again on every call.
 */
package app.util;

import android.content.Context;

/**
 * Reads and writes the app's preferences file "com.myspin", the same file the screens read
 * directly.
 */
public class PrefsHelper {

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory copy at once and saves to disk in the background, so a get
        // right after already sees the new value.
        context.getSharedPreferences("com.myspin", 0).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("com.myspin", 0).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("com.myspin", 0).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("com.myspin", 0).getString(key, defValue);
    }
}
