package c.d.a.e;

import android.os.Build;

import java.util.Map;
import java.util.Set;

public class w implements p.i_2 {
    public final int a;
    public final boolean e;
    public final Map f;
    public final long c_4;
    public final int b;
    public final int g;
    public final long d;

    public w(p config, int cores, int ramMb, long freeSpace, long totalSpace, boolean emulator, Map map, int state) {
        this.a = cores;
        this.b = ramMb;
        this.c_4 = freeSpace;
        this.d = totalSpace;
        this.e = emulator;
        this.f = map;
        this.g = state;
    }

    /**
     * Writes one length-prefixed message. Every field is sized first, because the total must be
     * written before the fields.
     */
    @Override
    public void a(f_2 myVar) throws Exception {
        int numCores = this.a;
        String model = Build.MODEL;
        int peakIram = this.b;
        long freeMem = this.c_4;
        long totalMem = this.d;
        boolean ifEmulator = this.e;
        Map params = this.f;
        int diskState = this.g;
        String manufacturer = Build.MANUFACTURER;
        String buildProduct = Build.PRODUCT;
        c_2 modelByte = d1.a(model);
        c_2 productByte = d1.a(buildProduct);
        c_2 manufacturerByte = d1.a(manufacturer);
        // The size pass below must add exactly what the write pass emits. Add or drop a field in
        // both places.
        myVar.b(9, 2);
        int estimatedEventSize = f_2.d(3, numCores);
        int modelLen = 0;
        // A null model, manufacturer or product adds nothing to the size and is not written.
        estimatedEventSize += modelByte == null ? 0 : f_2.b(4, modelByte);
        estimatedEventSize += f_2.e(5, peakIram);
        estimatedEventSize += f_2.b(6, freeMem);
        estimatedEventSize += f_2.b(7, totalMem);
        estimatedEventSize += f_2.b(10, ifEmulator);
        if (params != null) {
            // Each map entry is a nested field 11. Its body size comes from d1.a for that key and
            // value.
            for (Map.Entry first : (Set<Map.Entry>) params.entrySet()) {
                modelLen = d1.a((e.a.a.a.p.b.s.a_2) first.getKey(), (String) first.getValue());
                estimatedEventSize = c.a.a.a.a_2.a(modelLen, f_2.d(11), modelLen, estimatedEventSize);
            }
        }
        modelLen = estimatedEventSize + f_2.e(12, diskState);
        modelLen = manufacturerByte == null ? modelLen : f_2.b(13, manufacturerByte) + modelLen;
        estimatedEventSize = productByte == null ? modelLen : f_2.b(14, productByte) + modelLen;
        myVar.b(estimatedEventSize);
        // Fields are written in ascending number order: 3 to 7, 10, 11, 12, 13, 14.
        myVar.a(3, numCores);
        myVar.a(4, modelByte);
        myVar.c(5, peakIram);
        myVar.a(6, freeMem);
        myVar.a(7, totalMem);
        myVar.a(10, ifEmulator);
        if (params != null) {
            for (Map.Entry first : (Set<Map.Entry>) params.entrySet()) {
                modelLen = d1.a((e.a.a.a.p.b.s.a_2) first.getKey(), (String) first.getValue());
                myVar.b(11, 2);
                myVar.b(modelLen);
                myVar.a(1, ((e.a.a.a.p.b.s.a_2) first.getKey()).b);
                myVar.a(2, c_2.a((String) first.getValue()));
            }
        }
        myVar.c(12, diskState);
        if (manufacturerByte != null) {
            myVar.a(13, manufacturerByte);
        }
        if (productByte != null) {
            myVar.a(14, productByte);
        }
    }
}
