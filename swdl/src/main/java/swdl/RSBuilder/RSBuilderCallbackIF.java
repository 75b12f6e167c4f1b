package swdl.RSBuilder;

/**
 * Told when an asynchronous build request ends.
 */
public interface RSBuilderCallbackIF
{
    /**
     * @param requestId the id the build call returned
     * @param status 0 built, -3 built without configured channels, -1 failed
     */
    void buildRequestComplete(int requestId, int status);
}
