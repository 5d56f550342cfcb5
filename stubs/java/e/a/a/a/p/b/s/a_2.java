package e.a.a.a.p.b.s;

/** Stand-in for the reporting kit's device id types; b is the type's number in a record. */
public enum a_2 {
    ANDROID_ID(100),
    INSTALLATION_UUID(102),
    ADVERTISING_ID(103);

    public final int b;

    a_2(int number) {
        this.b = number;
    }
}
