// Stand-in for the Firebase user.
package c.f.c.j;

public abstract class o {
}
