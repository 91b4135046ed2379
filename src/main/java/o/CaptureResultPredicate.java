/*
 * Couples a capture-result listener, a fan-out capture callback and a no-op capture callback for
 * the camera2 API, plus a helper that builds tag decorators. The listener stores a frame number
 * and a completer and hands each TotalCaptureResult, with both, to
 * CaptureSessionControl.access$5100. CompositeCaptureCallback copies a list of callbacks once,
 * dropping NoOpCaptureCallback instances, then forwards every capture event to the rest in list
 * order. buildList stands apart from the camera types: it filters built-in decorators by class
 * name through Config and appends one decorator per configured name.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.datadog.trace.api.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CaptureResultPredicate implements CaptureSessionControl.CaptureResultListener {
    /**
     * Both fields are public and mutable, and the no-argument constructor leaves them at 0 and
     * null, so they must be assigned before onCaptureResult runs.
     */
    public long frameNumber;
    public CallbackToFutureAdapter.AudioAttributesCompatParcelizer completer;

    public CaptureResultPredicate(long j, CallbackToFutureAdapter.AudioAttributesCompatParcelizer audioAttributesCompatParcelizer) {
        this.frameNumber = j;
        this.completer = audioAttributesCompatParcelizer;
    }

    public CaptureResultPredicate() {
    }

    @Override // o.CaptureSessionControl.CaptureResultListener
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // Adds no logic of its own: the boolean returned is whatever access$5100 gives for the
        // stored frame number, completer and this result.
        return CaptureSessionControl.access$5100(this.frameNumber, this.completer, totalCaptureResult);
    }

    public static final class CompositeCaptureCallback extends CameraCaptureSession.CaptureCallback {
        /**
         * Filled only by the constructor, which copies references out of the given list, so later
         * changes to that list do not change who is notified.
         */
        private final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList();

        public CompositeCaptureCallback(List<CameraCaptureSession.CaptureCallback> list) {
            for (CameraCaptureSession.CaptureCallback captureCallback : list) {
                // Forwarding to a no-op callback does nothing beyond the base class. For example
                // [a, noOp, b] keeps [a, b], and a list of only no-ops yields a composite that
                // forwards to nobody.
                if (!(captureCallback instanceof NoOpCaptureCallback)) {
                    this.callbacks.add(captureCallback);
                }
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
            // Each event loops in insertion order; if one callback throws, the exception
            // propagates and the callbacks after it miss that event.
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureStarted(cameraCaptureSession, captureRequest, j, j2);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceCompleted(cameraCaptureSession, i, j);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceAborted(cameraCaptureSession, i);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                // Unlike the other events, buffer loss is routed through
                // CaptureCallbackCompat.Dispatcher, which receives the callback as its first
                // argument.
                CaptureCallbackCompat.Dispatcher.onCaptureBufferLost(captureCallback, cameraCaptureSession, captureRequest, surface, j);
            }
        }
    }

    /**
     * Every override only calls the base implementation, and CompositeCaptureCallback recognises
     * this type with instanceof and leaves it out.
     */
    static final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
        NoOpCaptureCallback() {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
            super.onCaptureStarted(cameraCaptureSession, captureRequest, j, j2);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
            super.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
            super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
            super.onCaptureSequenceCompleted(cameraCaptureSession, i, j);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
            super.onCaptureSequenceAborted(cameraCaptureSession, i);
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
            super.onCaptureBufferLost(cameraCaptureSession, captureRequest, surface, j);
        }
    }

    // Built-in decorators enabled by class name in the config, plus one per configured tag name.
    public static List<TagDecorator> buildList() {
        List<TagDecorator> arrayList = new ArrayList();
        // Seven candidates are checked in this order, which the result keeps. ServiceNameDecorator
        // appears twice, once with no arguments and once as ("service", false); both share one
        // simple name, so the check keeps or drops the pair together.
        for (TagDecorator decorator : Arrays.asList(new TagDecorator[]{new ResourceNameDecorator(), new DbTypeDecorator(), new ForceDropDecorator(), new ForceKeepDecorator(), new ServiceNameDecorator(), new ServiceNameDecorator("service", false), new PeerServiceDecorator()})) {
            Config.IconCompatParcelizer();
            // The bare class name without package, such as "DbTypeDecorator", is tested, and the
            // decorator is kept only when Config.IconCompatParcelizer returns true for it.
            if (Config.IconCompatParcelizer(decorator.getClass().getSimpleName())) {
                arrayList.add(decorator);
            }
        }
        // Configured names come after all built-ins, each as ServiceNameDecorator(name, true).
        // With only ResourceNameDecorator enabled and names [x, y], the result is
        // [ResourceNameDecorator, ServiceNameDecorator(x, true), ServiceNameDecorator(y, true)].
        for (String str : Config.IconCompatParcelizer().IconCompatParcelizer) {
            arrayList.add(new ServiceNameDecorator(str, true));
        }
        return arrayList;
    }
}
