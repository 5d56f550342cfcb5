package io.fabric.sdk.android;

/** Stand-in for the reporting kit's logger registry: one shared logger. */
public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
