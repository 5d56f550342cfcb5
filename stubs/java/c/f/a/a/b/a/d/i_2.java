// Stand-in for the switch map over the sign-in kinds (1 fallback, 2 standard, 3 none).
package c.f.a.a.b.a.d;

public final class i_2 {
    public static final int[] a = {1, 2, 3};
}
