package c.a.a.a;

import com.google.protobuf.CodedOutputStream;

/** Stand-in for a size helper: adds one nested field (tag, length, body) to a total. */
public class a_2 {
    public static int a(int length, int tagSize, int bodyLength, int total) {
        return total + tagSize + CodedOutputStream.computeUInt32SizeNoTag(length) + bodyLength;
    }
}
