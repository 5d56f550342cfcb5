package c.d.a.e;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for the crash reporter's record output stream; protobuf's CodedOutputStream encodes. */
public class f_2 {
    private final CodedOutputStream out;

    public f_2(OutputStream stream) {
        this.out = CodedOutputStream.newInstance(stream);
    }

    public static int d(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int e(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }

    public static int b(int field, long value) {
        return CodedOutputStream.computeUInt64Size(field, value);
    }

    public static int b(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    public static int b(int field, c_2 value) {
        return CodedOutputStream.computeBytesSize(field, value.a);
    }

    public static int d(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    public void b(int field, int wireType) throws IOException {
        this.out.writeTag(field, wireType);
    }

    public void b(int length) throws IOException {
        this.out.writeUInt32NoTag(length);
    }

    public void a(int field, int value) throws IOException {
        this.out.writeInt32(field, value);
    }

    public void c(int field, int value) throws IOException {
        this.out.writeUInt32(field, value);
    }

    public void a(int field, long value) throws IOException {
        this.out.writeUInt64(field, value);
    }

    public void a(int field, boolean value) throws IOException {
        this.out.writeBool(field, value);
    }

    /** Null bytes are not written, as they add nothing to the size. */
    public void a(int field, c_2 value) throws IOException {
        if (value != null) {
            this.out.writeBytes(field, value.a);
        }
    }

    public void flush() throws IOException {
        this.out.flush();
    }
}
