// Stand-in for the Firebase user info: read from the id token's payload part (name, email, picture)
// when the token is a dotted JSON token; otherwise the token itself is the user id.
package c.f.c.j.b0;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class x {
    public final String a;
    public final String b;
    public final String c;
    public String e;
    public Uri f;

    public x(String uid, String name, String email, String photo) {
        this.a = uid;
        this.b = name;
        this.c = email;
        this.e = photo;
    }

    public static x fromIdToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                return new x(text(claims, "sub"), text(claims, "name"), text(claims, "email"), text(claims, "picture"));
            } catch (RuntimeException e) {
                // not a JSON token: fall through
            }
        }
        return new x(token, null, null, null);
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    public String e() {
        return b != null ? b : a;
    }

    public String f() {
        return c;
    }
}
