package o;

/**
 * Sends the device's push token to the mail-request service.
 */
public interface TokenService {
    /**
     * Told how the request ended: onFailure gets the network error, or null for an answer other
     * than 200.
     */
    interface ResultListener {
        void onSuccess();

        void onFailure(Exception e);
    }
}
