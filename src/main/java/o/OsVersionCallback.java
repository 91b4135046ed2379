package o;

/**
 * Told by DefaultBuildSdkVersionProvider when its delay message arrives.
 */
public interface OsVersionCallback {
    void onDelayFinished();
}
