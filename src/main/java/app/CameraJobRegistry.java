/*
 * Tracks camera jobs in three insertion-ordered sets that share one lock, and tears them down when
 * the camera device reports an error, a disconnect or a close. On error or disconnect the callback
 * first snapshots the active and pending jobs and posts a notification task to the executor, then
 * empties every set and completes the removed jobs. On close it only empties the sets and
 * completes the jobs. The list accessors return copies, so callers can iterate them without
 * holding the lock.
 */
package app;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CameraJobRegistry {

    // These sets should be accessed locking the field "lock".
    public final Set<CameraJob> pending = new LinkedHashSet<>();
    /**
     * clearAll empties this set, but allList leaves it out, so a job that is only running is
     * removed without complete() being called on it.
     */
    public final Set<CameraJob> running = new LinkedHashSet<>();
    final Set<CameraJob> active = new LinkedHashSet<>();
    public final CameraDevice.StateCallback stateCallback =
            new CameraDevice.StateCallback() {
                // Opening the device adds no jobs and changes none.
                @Override
                public void onOpened(CameraDevice camera) {
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    // The notification is posted before clearAll so the snapshot still holds the
                    // jobs; in the reverse order NotifyTask would receive an empty set.
                    notifyPending();
                    clearAll();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    notifyPending();
                    clearAll();
                }

                @Override
                public void onClosed(CameraDevice camera) {
                    clearAll();
                }

                /**
                 * Hands the active and pending jobs to the executor.
                 */
                private void notifyPending() {
                    // A job that is both active and pending becomes one entry here, placed in
                    // active order.
                    Set<CameraJob> totalJobSet = new LinkedHashSet<>();
                    synchronized (lock) {
                        totalJobSet.addAll(active);
                        totalJobSet.addAll(pending);
                    }
                    executor.execute(new JobCallbacks.Dispatcher.NotifyTask(totalJobSet));
                }

                /**
                 * Clears all the outstanding jobs.
                 */
                private void clearAll() {
                    List<CameraJob> totalJobs;
                    synchronized (lock) {
                        // allList takes lock again, which Java monitors allow for the same thread.
                        // A job in both pending and active appears twice in the result and is
                        // completed twice.
                        totalJobs = allList();
                        active.clear();
                        pending.clear();
                        running.clear();
                    }
                    // complete() runs after the lock is released, so other threads waiting on lock
                    // are not held up by completion work.
                    for (CameraJob job : totalJobs) {
                        job.complete();
                    }
                }
            };
    final Executor executor;
    public final Object lock = new Object();

    public CameraJobRegistry(Executor executor) {
        this.executor = executor;
    }

    /**
     * Completes all previously added jobs before (not including) |job|.
     */
    final void cancelBefore(CameraJob job) {
        // The order is pending, then active, each in insertion order. If job is in neither set,
        // every listed job is completed. For pending [a, b], active [c] and job c, only a and b
        // are completed. No lock is held while jobs complete.
        List<CameraJob> jobsInPendingPriorityOrder = allList();
        for (CameraJob jobToCancel : jobsInPendingPriorityOrder) {
            if (jobToCancel == job) {
                break;
            }
            jobToCancel.complete();
        }
    }

    final List<CameraJob> pendingList() {
        synchronized (lock) {
            return new ArrayList<>(pending);
        }
    }

    final List<CameraJob> runningList() {
        synchronized (lock) {
            return new ArrayList<>(running);
        }
    }

    final List<CameraJob> activeList() {
        synchronized (lock) {
            return new ArrayList<>(active);
        }
    }

    final List<CameraJob> allList() {
        // Holding lock around both copies makes the combined list one consistent snapshot.
        synchronized (lock) {
            List<CameraJob> totalJobList = new ArrayList<>();
            totalJobList.addAll(pendingList());
            totalJobList.addAll(activeList());
            return totalJobList;
        }
    }
}
