/*
 * Passes each size and write call on to protobuf's CodedOutputStream, unwrapping the wrapped
 * ByteString, so records come out in plain protobuf wire format.
 */
package c.d.a.e;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for the crash reporter's record output stream; protobuf's CodedOutputStream encodes. */
public class CodedOutputStream {
    private final com.google.protobuf.CodedOutputStream out;

    public CodedOutputStream(OutputStream stream) {
        this.out = com.google.protobuf.CodedOutputStream.newInstance(stream);
    }

    public static int computeInt32Size(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(field, value);
    }

    public static int computeUInt32Size(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeUInt32Size(field, value);
    }

    public static int computeUInt64Size(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeUInt64Size(field, value);
    }

    public static int computeBoolSize(int field, boolean value) {
        return com.google.protobuf.CodedOutputStream.computeBoolSize(field, value);
    }

    public static int computeBytesSize(int field, ByteString value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int computeTagSize(int field) {
        return com.google.protobuf.CodedOutputStream.computeTagSize(field);
    }

    /** Adds one nested field (tag, length, body) to a total. */
    public static int addNestedFieldSize(int length, int tagSize, int bodyLength, int total) {
        return total + tagSize + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(length) + bodyLength;
    }

    public void writeTag(int field, int wireType) throws IOException {
        this.out.writeTag(field, wireType);
    }

    public void writeRawVarint32(int length) throws IOException {
        this.out.writeUInt32NoTag(length);
    }

    public void writeInt32(int field, int value) throws IOException {
        this.out.writeInt32(field, value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        this.out.writeUInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        this.out.writeUInt64(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        this.out.writeBool(field, value);
    }

    /** Null bytes are not written, as they add nothing to the size. */
    public void writeBytes(int field, ByteString value) throws IOException {
        if (value != null) {
            this.out.writeBytes(field, value.bytes);
        }
    }

    public void flush() throws IOException {
        this.out.flush();
    }
}
