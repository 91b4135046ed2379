/*
 * Registers named channels, optionally with a callback told of failure or success.
 */
package o;

public interface ChannelRegistry {
    void register(String channel, Callback callback);

    void register(String channel);

    String name();

    boolean isEnabled();

    interface Callback {
        void onFailure();

        void onSuccess();
    }
}
