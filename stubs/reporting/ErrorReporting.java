package reporting;

/** Stand-in for the crash-reporting SDK (not part of this build): one client that keeps its metadata in memory. */
public final class ErrorReporting {

    private static final ErrorReporting client = new ErrorReporting();

    public final MetadataState metadataState = new MetadataState();

    public static ErrorReporting getClient() {
        return client;
    }
}
