package c.d.a.e;

/** Stand-in for the crash reporter's byte string, over protobuf's ByteString. */
public class ByteString {
    final com.google.protobuf.ByteString bytes;

    private ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
    }
}
