/*
 * Writes the app record as a length-prefixed field 7, sizing the body first from the same fields
 * it then writes and skipping null texts in both steps.
 */
package c.d.a.e;

import io.fabric.sdk.android.services.common.IdManager;

import java.io.IOException;

/** Stand-in for the crash reporter's record writer helpers. */
public class SessionProtobufHelper {
    public static ByteString stringToByteString(String text) {
        return text == null ? null : ByteString.copyFromUtf8(text);
    }

    /** Size of one id entry: 1 the id type's number, 2 the value. */
    public static int getDeviceIdentifierSize(IdManager.DeviceIdentifierType key, String value) {
        return CodedOutputStream.computeInt32Size(1, key.protobufIndex) + CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
    }

    /** Writes the app record as field 7: texts 1 to 5, the count 6, the version 7. */
    public static void writeSessionApp(CodedOutputStream out, String sessionId, String appId, String reportName, String fileName,
            String payloadKey, int retryCount, String version) throws IOException {
        ByteString[] texts = {stringToByteString(sessionId), stringToByteString(appId), stringToByteString(reportName),
                stringToByteString(fileName), stringToByteString(payloadKey)};
        ByteString versionBytes = stringToByteString(version);
        out.writeTag(7, 2);
        int size = CodedOutputStream.computeUInt32Size(6, retryCount) + (versionBytes == null ? 0 : CodedOutputStream.computeBytesSize(7, versionBytes));
        for (int i = 0; i < texts.length; i++) {
            size += texts[i] == null ? 0 : CodedOutputStream.computeBytesSize(i + 1, texts[i]);
        }
        out.writeRawVarint32(size);
        for (int i = 0; i < texts.length; i++) {
            out.writeBytes(i + 1, texts[i]);
        }
        out.writeUInt32(6, retryCount);
        out.writeBytes(7, versionBytes);
    }
}
