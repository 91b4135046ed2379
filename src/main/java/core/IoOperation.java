package core;

import java.io.IOException;

/**
 * Declares a callback that reports either completion or an IOException.
 */
public interface IoOperation {

    public interface Callback {
        void onError(IOException error);

        void onComplete();
    }
}
