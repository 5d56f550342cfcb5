// Stand-in for the support ContextCompat colour lookup.
package b.h.f;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
