package c.d.a.e;

import com.google.protobuf.ByteString;

/** Stand-in for the crash reporter's byte string, over protobuf's ByteString. */
public class c_2 {
    final ByteString a;

    private c_2(ByteString bytes) {
        this.a = bytes;
    }

    public static c_2 a(String text) {
        return new c_2(ByteString.copyFromUtf8(text));
    }
}
