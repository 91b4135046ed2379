package com.mixpanel.android.mpmetrics;

/**
 * Stand-in for the in-app notification of Mixpanel's older releases, which the served Mixpanel (7.x) no longer has
 * and which cannot stand beside it: a notification known by its id, the one member the app reads.
 */
public class InAppNotification {
    public final int AudioAttributesCompatParcelizer;

    public InAppNotification(int id) {
        this.AudioAttributesCompatParcelizer = id;
    }
}
