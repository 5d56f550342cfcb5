// Stand-in for a lucky wheel slot: its text and colour.
package i.a.d;

public class a_2 {
    public String a;
    public int d;
}
