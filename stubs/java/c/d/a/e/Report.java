package c.d.a.e;

import java.io.File;
import java.util.Map;

/** Stand-in for the crash reporter's report interface. */
public interface Report {
    File[] getFiles();

    File getFile();

    String getFileName();

    Map<String, String> getCustomHeaders();

    String getIdentifier();

    Type getType();

    void remove();

    enum Type {
        JAVA, NATIVE
    }
}
