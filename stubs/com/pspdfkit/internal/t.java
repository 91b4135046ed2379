// Stand-in for PSPDFKit's obfuscated internal t (PSPDFKit is not served by any registry): the library's schedulers.
package com.pspdfkit.internal;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class t {
    /** A computation scheduler (the priority is not used by the stand-in). */
    @SuppressWarnings("unchecked")
    public <T> T a(int priority) {
        return (T) Schedulers.computation();
    }

    /** An I/O scheduler (the priority is not used by the stand-in). */
    @SuppressWarnings("unchecked")
    public <T> T b(int priority) {
        return (T) Schedulers.io();
    }

    /** Runs the task on the main thread. */
    public void b(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static Scheduler io() {
        return Schedulers.io();
    }
}
