package o;

import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * Preparing an event and sending a request are separate steps taking different types.
 */
public interface EventBackend {
    /**
     * Sends the request to the backend and returns its response.
     */
    BackendResponse send(SendRequest request);

    /**
     * Returns the event prepared for sending to the backend.
     */
    TransportEvent transform(TransportEvent event);
}
