package c.d.a.e;

import java.io.IOException;

/** Stand-in for the crash reporter's record writer helpers. */
public class d1 {
    public static c_2 a(String text) {
        return text == null ? null : c_2.a(text);
    }

    /** Size of one id entry: 1 the id type's number, 2 the value. */
    public static int a(e.a.a.a.p.b.s.a_2 key, String value) {
        return f_2.d(1, key.b) + f_2.b(2, c_2.a(value));
    }

    /** Writes the app record as field 7: texts 1 to 5, the count 6, the version 7. */
    public static void a(f_2 out, String sessionId, String appId, String reportName, String fileName,
            String payloadKey, int retryCount, String version) throws IOException {
        c_2[] texts = {a(sessionId), a(appId), a(reportName), a(fileName), a(payloadKey)};
        c_2 versionBytes = a(version);
        out.b(7, 2);
        int size = f_2.e(6, retryCount) + (versionBytes == null ? 0 : f_2.b(7, versionBytes));
        for (int i = 0; i < texts.length; i++) {
            size += texts[i] == null ? 0 : f_2.b(i + 1, texts[i]);
        }
        out.b(size);
        for (int i = 0; i < texts.length; i++) {
            out.a(i + 1, texts[i]);
        }
        out.c(6, retryCount);
        out.a(7, versionBytes);
    }
}
