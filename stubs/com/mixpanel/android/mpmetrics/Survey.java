package com.mixpanel.android.mpmetrics;

/**
 * Stand-in for the survey of Mixpanel's older releases, which the served Mixpanel (7.x) no longer has and which
 * cannot stand beside it: a survey known by its id, the one member the app reads.
 */
public class Survey {
    public final int RemoteActionCompatParcelizer;

    public Survey(int id) {
        this.RemoteActionCompatParcelizer = id;
    }
}
