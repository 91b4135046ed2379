/*
 * Holds two capture-result helpers and a string utility. RemovalTask, run as a Runnable, offers
 * one capture result to every callback of a listener and drops the callbacks that return true.
 * CompositeListener forwards capture completion, failure and cancellation to each listener in its
 * list, in list order.
 */
package o;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.HashSet;
import java.util.List;

public final class RemovalTask
implements Runnable {
    /**
     * Both fields are public and can be set after the no-argument constructor; run reads them only
     * when it executes.
     */
    public CaptureResults.Listener listener;
    public TotalCaptureResult captureResult;

    public RemovalTask(CaptureResults.Listener listener, TotalCaptureResult totalCaptureResult) {
        this.listener = listener;
        this.captureResult = totalCaptureResult;
    }

    public RemovalTask() {
    }

    @Override
    public final void run() {
        CaptureResults.Listener listener = this.listener;
        TotalCaptureResult totalCaptureResult = this.captureResult;
        // Collecting first and removing after the loop leaves the callback collection unchanged
        // while it is being iterated.
        HashSet<CaptureResults.Callback> hashSet = new HashSet<CaptureResults.Callback>();
        // Callbacks that report completion for this result are dropped afterwards.
        for (CaptureResults.Callback callback : listener.callbacks) {
            if (!callback.onCaptureResult(totalCaptureResult)) continue;
            hashSet.add(callback);
        }
        // Skips removeAll when no callback reported completion.
        if (!hashSet.isEmpty()) {
            listener.callbacks.removeAll(hashSet);
        }
    }

    // Alternates the characters of both strings; the first one may be at most one character longer.
    public static String interleave(String first, String second) {
        // Example: "ace" and "bd" give a difference of 1, and the loop yields "abcde"; "ab" and
        // "abc" give -1 and throw.
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(first.length() + second.length());
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            // Guards the final step when first is one character longer, since second has no
            // character at that index.
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    public static final class CompositeListener
    extends CaptureCallback {
        public List<CaptureCallback> listeners;

        @Override
        public final void onCaptureCompleted(CaptureResultInfo resultInfo) {
            for (CaptureCallback captureCallback : this.listeners) {
                captureCallback.onCaptureCompleted(resultInfo);
            }
        }

        @Override
        public final void onCaptureFailed(CameraCaptureFailure cameraCaptureFailure) {
            for (CaptureCallback captureCallback : this.listeners) {
                captureCallback.onCaptureFailed(cameraCaptureFailure);
            }
        }

        @Override
        public final void onCaptureCancelled() {
            for (CaptureCallback captureCallback : this.listeners) {
                captureCallback.onCaptureCancelled();
            }
        }
    }
}
