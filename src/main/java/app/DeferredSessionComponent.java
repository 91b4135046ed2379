/*
 * Presents a SessionComponent before the real one exists. The constructor registers a
 * SessionComponentReceiver with the Deferred, and that receiver stores the delivered component in
 * policyRef. Until then, the query methods read policyRef and answer false or the shared NoFiles
 * placeholder. prepareSession and finalizeSession instead queue their work on the Deferred, so
 * calls made before delivery run once the component is available rather than being dropped.
 */
package app;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSessionComponent implements SessionComponent {
    private static final SessionFiles NO_OP_FILES = new NoFiles((byte) 0);
    /**
     * The receiver writes this from the Deferred callback, and callers read it from their own
     * threads. The AtomicReference lets readers see the delivered component without locking; null
     * means nothing has been delivered yet.
     */
    final AtomicReference<SessionComponent> policyRef = new AtomicReference<>(null);
    private final Deferred<SessionComponent> source;

    public DeferredSessionComponent(Deferred<SessionComponent> deferred) {
        this.source = deferred;
        deferred.whenAvailable(new SessionComponentReceiver(this));
    }

    @Override
    public final boolean hasAnySessionData() {
        SessionComponent component = this.policyRef.get();
        return component != null && component.hasAnySessionData();
    }

    @Override
    public final boolean hasSessionData(String sessionId) {
        SessionComponent component = this.policyRef.get();
        return component != null && component.hasSessionData(sessionId);
    }

    @Override
    public final void prepareSession(String sessionId, String label, long timestamp, SessionInfo crashlyticsEventType) {
        Logger.getInstance();
        // The arguments are captured in the lambda and replayed against the delivered component,
        // so this never sees a null component the way the policyRef readers can.
        this.source.whenAvailable(instance -> {
            instance.get().prepareSession(sessionId, label, timestamp, crashlyticsEventType);
        });
    }

    @Override
    public final void finalizeSession(String sessionId) {
        this.source.whenAvailable(instance -> {
            SessionComponent component = instance.get();
            component.finalizeSession(sessionId);
        });
    }

    @Override
    public final SessionFiles getSessionFiles(String sessionId) {
        SessionComponent component = this.policyRef.get();
        // Before delivery, every caller gets the same NoFiles instance.
        return component == null ? NO_OP_FILES : component.getSessionFiles(sessionId);
    }

    /**
     * Placeholder whose file accessors all return null, so callers must null-check each file.
     */
    static final class NoFiles implements SessionFiles {
        private NoFiles() {
        }

        NoFiles(byte b) {
            this();
        }

        @Override  // app.SessionFiles
        public final File dumpFile() {
            return null;
        }

        @Override  // app.SessionFiles
        public final File metadataFile() {
            return null;
        }

        @Override  // app.SessionFiles
        public final File sessionFile() {
            return null;
        }

        @Override  // app.SessionFiles
        public final File appFile() {
            return null;
        }

        @Override  // app.SessionFiles
        public final File deviceFile() {
            return null;
        }

        @Override  // app.SessionFiles
        public final File osFile() {
            return null;
        }
    }
}
