package c.d.a.e;

/** Stand-in for the crash reporter's controller, holding what the records read: the app and the version. */
public class CrashlyticsController {
    public final AppData appData;
    public final String version;

    public CrashlyticsController(String appId, String version) {
        this.appData = new AppData(appId);
        this.version = version;
    }

    public static class AppData {
        public final String appId;

        public AppData(String appId) {
            this.appId = appId;
        }
    }

    /** A record that writes itself into the output stream. */
    public interface CodedOutputStreamWriteAction {
        void writeTo(CodedOutputStream out) throws Exception;
    }
}
