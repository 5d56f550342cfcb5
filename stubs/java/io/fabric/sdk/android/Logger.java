package io.fabric.sdk.android;

import android.util.Log;

/** Stand-in for the reporting kit's logger. */
public class Logger {
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
