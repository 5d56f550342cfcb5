// Stand-in for the "Play services not available" exception.
package c.f.a.a.d;

public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
