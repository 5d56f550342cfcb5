// Stand-in for the Firebase sign-in result: the signed-in user.
package c.f.c.j;

public class c_2 {
    public final o a;

    public c_2(o user) {
        this.a = user;
    }
}
