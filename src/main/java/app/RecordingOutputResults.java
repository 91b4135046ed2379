package app;

import android.net.Uri;

/**
 * Results of a finished recording: where its output was written.
 */
public abstract class RecordingOutputResults {
    public abstract Uri getOutputUri();
}
