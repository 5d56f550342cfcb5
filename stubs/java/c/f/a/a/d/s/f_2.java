// Stand-in for the task factory: failed and done tasks.
package c.f.a.a.d.s;

import c.f.a.a.l.g_2;

public final class f_2 {
    public static <T> g_2<T> a(Exception e) {
        return new g_2<>(null, e);
    }

    public static <T> g_2<T> b(T result) {
        return new g_2<>(result, null);
    }
}
