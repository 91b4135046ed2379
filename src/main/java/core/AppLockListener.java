package core;

/**
 * The app lock (AppLockManager) as its screens see it; a Callback hears when the set-lock screen is dismissed.
 */
public interface AppLockListener {

    interface Callback {
        void onSetLockDismissed();
    }
}
