/*
 * Adapts camera session state events to SynchronizedSession.StateCallback.
 * CompositeSessionStateCallback fans each event out to a fixed list of such callbacks, in list
 * order. SessionStateCallbackAdapter turns each event into a call on a platform
 * CameraCaptureSession.StateCallback, unwrapping the session to its CameraCaptureSession first.
 * Because the adapter is itself a SynchronizedSession.StateCallback, it can be one entry of a
 * composite, placing platform callbacks beside internal ones.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class CompositeSessionStateCallback
extends SynchronizedSession.StateCallback {
    /**
     * Copied from the constructor argument, so later changes to the caller's list do not change
     * which callbacks are notified.
     */
    private final List<SynchronizedSession.StateCallback> callbacks = new ArrayList<SynchronizedSession.StateCallback>();

    public CompositeSessionStateCallback(List<SynchronizedSession.StateCallback> list) {
        this.callbacks.addAll(list);
    }

    @Override
    public final void onSurfacePrepared(SynchronizedSession session, Surface surface) {
        // Callbacks run one after another on the calling thread; an exception thrown by one
        // prevents the remaining ones from being notified.
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onSurfacePrepared(session, surface);
        }
    }

    @Override
    public final void onReady(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onReady(session);
        }
    }

    @Override
    public final void onActive(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onActive(session);
        }
    }

    @Override
    public final void onCaptureQueueEmpty(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onCaptureQueueEmpty(session);
        }
    }

    @Override
    public final void onConfigured(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onConfigured(session);
        }
    }

    @Override
    public final void onConfigureFailed(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onConfigureFailed(session);
        }
    }

    @Override
    public final void onClosed(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onClosed(session);
        }
    }

    @Override
    final void onSessionFinished(SynchronizedSession session) {
        for (SynchronizedSession.StateCallback callback : this.callbacks) {
            callback.onSessionFinished(session);
        }
    }

    public static final class SessionStateCallbackAdapter
    extends SynchronizedSession.StateCallback {
        private final CameraCaptureSession.StateCallback callback;

        private SessionStateCallbackAdapter(CameraCaptureSession.StateCallback stateCallback) {
            this.callback = stateCallback;
        }

        public SessionStateCallbackAdapter(List<CameraCaptureSession.StateCallback> list) {
            // Picks the simplest wrapper: an empty list gives a NoOpCallback, a single entry is
            // used directly, and two or more are combined. For example, a list of three platform
            // callbacks is notified through one CompositeCallback.
            this(list.isEmpty() ? new StateCallbacks.NoOpCallback() : (list.size() == 1 ? list.get(0) : new StateCallbacks.CompositeCallback(list)));
        }

        @Override
        public final void onSurfacePrepared(SynchronizedSession session, Surface surface) {
            // The platform callback has onSurfacePrepared only from API level 23, hence the call
            // through StateCallbackCompat.Api23Impl; onCaptureQueueEmpty below likewise needs API
            // level 26 and goes through Api26Impl.
            StateCallbackCompat.Api23Impl.onSurfacePrepared(this.callback, session.getSessionCompat().toCameraCaptureSession(), surface);
        }

        @Override
        public final void onReady(SynchronizedSession session) {
            this.callback.onReady(session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        public final void onActive(SynchronizedSession session) {
            this.callback.onActive(session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        public final void onCaptureQueueEmpty(SynchronizedSession session) {
            StateCallbackCompat.Api26Impl.onCaptureQueueEmpty(this.callback, session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        public final void onConfigured(SynchronizedSession session) {
            this.callback.onConfigured(session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        public final void onConfigureFailed(SynchronizedSession session) {
            this.callback.onConfigureFailed(session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        public final void onClosed(SynchronizedSession session) {
            this.callback.onClosed(session.getSessionCompat().toCameraCaptureSession());
        }

        @Override
        final void onSessionFinished(SynchronizedSession session) {
        }
    }
}
