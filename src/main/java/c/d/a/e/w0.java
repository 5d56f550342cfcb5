/*
 * Presents a directory of native crash files as a Report. Its files are the directory's direct
 * children, its identifier is the directory name and its type is NATIVE. The single-file,
 * file-name and header getters return null. remove deletes each child before the directory itself.
 */
package c.d.a.e;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Logger;

import java.io.File;
import java.util.Map;

public class w0 implements Report {
    public final File reportDirectory;

    public w0(File file) {
        this.reportDirectory = file;
    }

    @Override
    public File[] getFiles() {
        return this.reportDirectory.listFiles();
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return this.reportDirectory.getName();
    }

    @Override
    public Report.Type getType() {
        return Report.Type.NATIVE;
    }

    @Override
    public void remove() {
        // Children go first because File.delete fails on a non-empty directory; delete results are
        // not checked.
        File[] children = getFiles();
        for (File child : children) {
            Logger logger = Fabric.getLogger();
            String message = "Removing native report file at " + child.getPath();
            // The path is logged only when the Fabric logger allows debug output for the
            // CrashlyticsCore tag.
            if (logger.isLoggable("CrashlyticsCore", Log.DEBUG)) {
                Log.d("CrashlyticsCore", message, null);
            }
            child.delete();
        }
        Logger logger = Fabric.getLogger();
        String message = "Removing native report directory at " + this.reportDirectory;
        if (logger.isLoggable("CrashlyticsCore", Log.DEBUG)) {
            Log.d("CrashlyticsCore", message, null);
        }
        this.reportDirectory.delete();
    }
}
