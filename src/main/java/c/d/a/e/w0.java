package c.d.a.e;

import android.util.Log;

import java.io.File;
import java.util.Map;

/**
 * Wraps a native report directory. The report is the directory's files, and its name is the
 * directory's name.
 */
public class w0 implements a1 {
    public final File a;

    public w0(File file) {
        this.a = file;
    }

    @Override
    public File[] b() {
        return this.a.listFiles();
    }

    @Override
    public File e() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public Map<String, String> a() {
        return null;
    }

    @Override
    public String d() {
        return this.a.getName();
    }

    @Override
    public a1.a_2 getType() {
        return a1.a_2.NATIVE;
    }

    /**
     * The children are deleted before the directory, because File.delete does not remove a
     * non-empty directory.
     */
    @Override
    public void remove() {
        File[] children = b();
        for (File child : children) {
            e.a.a.a.c_2 logger = e.a.a.a.f_2.a();
            String message = "Removing native report file at " + child.getPath();
            // 3 is the debug log level
            if (logger.a("CrashlyticsCore", 3)) {
                Log.d("CrashlyticsCore", message, null);
            }
            child.delete();
        }
        e.a.a.a.c_2 logger = e.a.a.a.f_2.a();
        String message = "Removing native report directory at " + this.a;
        if (logger.a("CrashlyticsCore", 3)) {
            Log.d("CrashlyticsCore", message, null);
        }
        // The result of delete is not checked, so a failure goes unnoticed.
        this.a.delete();
    }
}
