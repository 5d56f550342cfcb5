// Stand-in for the listener told when a task completes.
package c.f.a.a.l;

public interface c_2<T> {
    void a(g_2<T> task);
}
