/*
 * Writes device hardware details as one length-delimited protobuf field 9. writeTo first adds up
 * the encoded size of every inner field, writes the tag and that size, then writes the same fields
 * in the same order. The numeric values, emulator flag, identifier map and state come from the
 * constructor. Model, manufacturer and product are read from android.os.Build when writing.
 */
package c.d.a.e;

import android.os.Build;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.Set;

public class w implements CrashlyticsController.CodedOutputStreamWriteAction {
    public final int cores;
    public final boolean emulator;
    public final Map ids;
    public final long freeSpace;
    public final int ramMb;
    public final int state;
    public final long totalSpace;

    /**
     * The controller argument is not stored; only the device values are kept for writeTo.
     */
    public w(CrashlyticsController config, int cores, int ramMb, long freeSpace, long totalSpace, boolean emulator, Map ids, int state) {
        this.cores = cores;
        this.ramMb = ramMb;
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
        this.emulator = emulator;
        this.ids = ids;
        this.state = state;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws Exception {
        int numCores = this.cores;
        String model = Build.MODEL;
        int peakIram = this.ramMb;
        long freeMem = this.freeSpace;
        long totalMem = this.totalSpace;
        boolean ifEmulator = this.emulator;
        Map params = this.ids;
        int diskState = this.state;
        String manufacturer = Build.MANUFACTURER;
        String buildProduct = Build.PRODUCT;
        ByteString modelByte = SessionProtobufHelper.stringToByteString(model);
        ByteString productByte = SessionProtobufHelper.stringToByteString(buildProduct);
        ByteString manufacturerByte = SessionProtobufHelper.stringToByteString(manufacturer);
        // Wire type 2 marks a length-delimited field, so the body's byte length must follow this
        // tag before any inner field.
        out.writeTag(9, 2);
        // The sizes summed here must match the writes below exactly, or the length prefix is wrong
        // and a reader misparses what follows. For example, 8 cores as field 3 take one tag byte
        // plus one value byte, 2 bytes in all.
        int estimatedEventSize = CodedOutputStream.computeInt32Size(3, numCores);
        // Reused as scratch: first each identifier entry's body size, then a running total of the
        // outer size.
        int modelLen = 0;
        estimatedEventSize += modelByte == null ? 0 : CodedOutputStream.computeBytesSize(4, modelByte);
        estimatedEventSize += CodedOutputStream.computeUInt32Size(5, peakIram);
        estimatedEventSize += CodedOutputStream.computeUInt64Size(6, freeMem);
        estimatedEventSize += CodedOutputStream.computeUInt64Size(7, totalMem);
        estimatedEventSize += CodedOutputStream.computeBoolSize(10, ifEmulator);
        if (params != null) {
            // Each map entry is a nested field 11. Its body size comes from
            // SessionProtobufHelper.getDeviceIdentifierSize for that key and value.
            for (Map.Entry first : (Set<Map.Entry>) params.entrySet()) {
                modelLen = SessionProtobufHelper.getDeviceIdentifierSize((IdManager.DeviceIdentifierType) first.getKey(), (String) first.getValue());
                estimatedEventSize = CodedOutputStream.addNestedFieldSize(modelLen, CodedOutputStream.computeTagSize(11), modelLen, estimatedEventSize);
            }
        }
        // Field 12 always counts; manufacturer and product count only when non-null, matching the
        // guarded writes at the end.
        modelLen = estimatedEventSize + CodedOutputStream.computeUInt32Size(12, diskState);
        modelLen = manufacturerByte == null ? modelLen : CodedOutputStream.computeBytesSize(13, manufacturerByte) + modelLen;
        estimatedEventSize = productByte == null ? modelLen : CodedOutputStream.computeBytesSize(14, productByte) + modelLen;
        out.writeRawVarint32(estimatedEventSize);
        out.writeInt32(3, numCores);
        out.writeBytes(4, modelByte);
        out.writeUInt32(5, peakIram);
        out.writeUInt64(6, freeMem);
        out.writeUInt64(7, totalMem);
        out.writeBool(10, ifEmulator);
        if (params != null) {
            for (Map.Entry first : (Set<Map.Entry>) params.entrySet()) {
                // Each entry's body is field 1, the identifier type's protobufIndex, then field 2,
                // the value's UTF-8 bytes. getDeviceIdentifierSize has to give the size of exactly
                // these two fields.
                modelLen = SessionProtobufHelper.getDeviceIdentifierSize((IdManager.DeviceIdentifierType) first.getKey(), (String) first.getValue());
                out.writeTag(11, 2);
                out.writeRawVarint32(modelLen);
                out.writeInt32(1, ((IdManager.DeviceIdentifierType) first.getKey()).protobufIndex);
                out.writeBytes(2, ByteString.copyFromUtf8((String) first.getValue()));
            }
        }
        out.writeUInt32(12, diskState);
        if (manufacturerByte != null) {
            out.writeBytes(13, manufacturerByte);
        }
        if (productByte != null) {
            out.writeBytes(14, productByte);
        }
    }
}
