package c.d.a.e;

/**
 * Holds the values that a(f_2) passes on to d1.a. Note the field letters do not follow the
 * parameter order.
 */
public class s implements p.i_2 {
    public final p f;
    public final String c_4;
    public final String d;
    public final String b;
    public final int e;
    public final String a;

    public s(p config, String sessionId, String reportName, String fileName, String payloadKey, int retryCount) {
        this.f = config;
        this.a = sessionId;
        this.b = reportName;
        this.c_4 = fileName;
        this.d = payloadKey;
        this.e = retryCount;
    }

    @Override
    public void a(f_2 report) throws Exception {
        d1.a(report, this.a, this.f.g.a, this.b, this.c_4, this.d, this.e, this.f.n);
    }
}
