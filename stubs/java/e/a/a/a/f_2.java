package e.a.a.a;

/** Stand-in for the reporting kit's logger registry: one shared logger. */
public class f_2 {
    private static final c_2 LOGGER = new c_2();

    public static c_2 a() {
        return LOGGER;
    }
}
