/*
 * A deferred write action: the constructor only stores values, and nothing is written until
 * writeTo is called with an output stream.
 */
package c.d.a.e;

/**
 * Holds the values that writeTo passes on to SessionProtobufHelper.writeSessionApp.
 */
public class s implements CrashlyticsController.CodedOutputStreamWriteAction {
    public final CrashlyticsController controller;
    public final String fileName;
    public final String payloadKey;
    public final String reportName;
    public final int retryCount;
    public final String sessionId;

    public s(CrashlyticsController config, String sessionId, String reportName, String fileName, String payloadKey, int retryCount) {
        this.controller = config;
        this.sessionId = sessionId;
        this.reportName = reportName;
        this.fileName = fileName;
        this.payloadKey = payloadKey;
        this.retryCount = retryCount;
    }

    @Override
    public void writeTo(CodedOutputStream report) throws Exception {
        // appId and version are read through the controller when writeTo runs, not when the action
        // is built, so they reflect its state at write time.
        SessionProtobufHelper.writeSessionApp(report, this.sessionId, this.controller.appData.appId, this.reportName, this.fileName, this.payloadKey, this.retryCount, this.controller.version);
    }
}
