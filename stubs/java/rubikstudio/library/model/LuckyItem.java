// Stand-in for a lucky wheel slot: its text and colour.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
