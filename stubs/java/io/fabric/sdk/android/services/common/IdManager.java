package io.fabric.sdk.android.services.common;

/** Stand-in for the reporting kit's id manager: its device id types, each with its number in a record. */
public class IdManager {
    public enum DeviceIdentifierType {
        ANDROID_ID(100),
        INSTALLATION_UUID(102),
        ADVERTISING_ID(103);

        public final int protobufIndex;

        DeviceIdentifierType(int number) {
            this.protobufIndex = number;
        }
    }
}
