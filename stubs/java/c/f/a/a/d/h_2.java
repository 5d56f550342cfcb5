// Stand-in for the "Play services needs repair" exception.
package c.f.a.a.d;

public class h_2 extends Exception {
    public h_2(String message) {
        super(message);
    }
}
