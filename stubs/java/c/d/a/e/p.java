package c.d.a.e;

/** Stand-in for the crash reporter's settings: the app (g) and the version (n). */
public class p {
    public final a_2 g;
    public final String n;

    public p(String appId, String version) {
        this.g = new a_2(appId);
        this.n = version;
    }

    public static class a_2 {
        public final String a;

        public a_2(String appId) {
            this.a = appId;
        }
    }

    /** A record that writes itself into the output stream. */
    public interface i_2 {
        void a(f_2 out) throws Exception;
    }
}
