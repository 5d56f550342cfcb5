package e.a.a.a;

import android.util.Log;

/** Stand-in for the reporting kit's logger. */
public class c_2 {
    public boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
