// Stand-in for the Google credential handed to Firebase auth.
package c.f.c.j;

public class s {
    public final String a;
    public final String b;

    public s(String idToken, String accessToken) {
        this.a = idToken;
        this.b = accessToken;
    }
}
