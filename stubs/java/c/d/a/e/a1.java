package c.d.a.e;

import java.io.File;
import java.util.Map;

/** Stand-in for the crash reporter's report interface. */
public interface a1 {
    File[] b();

    File e();

    String c();

    Map<String, String> a();

    String d();

    a_2 getType();

    void remove();

    enum a_2 {
        JAVA, NATIVE
    }
}
