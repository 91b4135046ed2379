package o;

import androidx.fragment.app.FragmentManager;

/** Fragment lifecycle callbacks registered with a fragment manager, and their removal from it. */
public final class FragmentUnregisterer {
    private final FragmentManager fragmentManager;
    private final FragmentManager.FragmentLifecycleCallbacks callbacks;

    public FragmentUnregisterer(FragmentManager fragmentManager, FragmentManager.FragmentLifecycleCallbacks callbacks) {
        this.fragmentManager = fragmentManager;
        this.callbacks = callbacks;
    }

    /** Removes the callbacks of unregisterer from its fragment manager. */
    public static void unregister(FragmentUnregisterer unregisterer) {
        unregisterer.fragmentManager.unregisterFragmentLifecycleCallbacks(unregisterer.callbacks);
    }
}
