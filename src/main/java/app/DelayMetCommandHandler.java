/*
 * Runs one work item for a command dispatcher once its constraints are met. A met report naming
 * the item starts it through the processor and arms a ten-minute timer. Constraint loss or timer
 * expiry calls handleStop, which posts a stop intent and, if the work is still enqueued, a
 * schedule intent. onExecuted releases the tracker, timer and wake lock, and may post reschedule
 * or constraints-changed intents. A state value changed under lock keeps start and stop to one
 * each.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DelayMetCommandHandler implements ConstraintsCallback, ExecutionListener, WorkTimer.TimeLimitListener
{
    /**
     * Passed with every intent this handler posts back to the dispatcher.
     */
    final int commandId;
    final CommandDispatcher dispatcher;
    private final Object lock;
    final ConstraintsTracker constraintsTracker;
    final Context context;
    final String workId;
    /**
     * 0 means not started, 1 started, 2 stop requested; it is changed only while holding lock and
     * only moves forward.
     */
    private int currentState;
    PowerManager.WakeLock wakeLock;
    /**
     * Starts false; when true, onExecuted also posts a constraints-changed intent.
     */
    boolean hasConstraints;
    
    static {
        Logger.tag("DelayMetCommandHandler");
    }
    
    DelayMetCommandHandler(final Context context, final int commandId, final String workId, final CommandDispatcher dispatcher) {
        this.context = context;
        this.commandId = commandId;
        this.dispatcher = dispatcher;
        this.workId = workId;
        this.constraintsTracker = new ConstraintsTracker(context, dispatcher.executor, this);
        this.hasConstraints = false;
        this.currentState = 0;
        this.lock = new Object();
    }
    
    @Override
    public final void onConstraintsMet(final List<String> workIds) {
        // Lists that do not name this work id are ignored, so constraint changes for other items
        // leave this handler alone.
        if (!workIds.contains(this.workId)) {
            return;
        }
        synchronized (this.lock) {
            // Only the first met callback starts the work; later ones, or any after a stop, just
            // log.
            if (this.currentState == 0) {
                this.currentState = 1;
                Logger.get();
                if (this.dispatcher.processor.startWork(this.workId, null)) {
                    final WorkTimer timer = this.dispatcher.workTimer;
                    final String id = this.workId;
                    // The timer maps are updated under the timer's own lock, taken while this
                    // handler's lock is already held.
                    synchronized (timer.lock) {
                        Logger.get();
                        timer.stopTimer(id);
                        final WorkTimer.TimerRunnable runnable = new WorkTimer.TimerRunnable(timer, id);
                        timer.timerRunnables.put(id, runnable);
                        timer.listeners.put(id, this);
                        // Time limit of ten minutes.
                        timer.executorService.schedule(runnable, 600000L, TimeUnit.MILLISECONDS);
                    }
                }
                else {
                    // If the processor refuses to start the work, the tracker, timer and wake lock
                    // are released at once.
                    this.cleanUp();
                }
            }
            else {
                Logger.get();
            }
        }
    }
    
    @Override
    public final void onTimeLimitExceeded(final String id) {
        Logger.get();
        this.handleStop();
    }
    
    @Override
    public final void onExecuted(final String id, final boolean needsReschedule) {
        Logger.get();
        Boolean.valueOf(needsReschedule);
        this.cleanUp();
        if (needsReschedule) {
            final Intent scheduleIntent = CommandIntents.createScheduleWorkIntent(this.context, this.workId);
            final CommandDispatcher scheduleDispatcher = this.dispatcher;
            scheduleDispatcher.mainHandler.post(new CommandDispatcher.IntentRunnable(scheduleDispatcher, scheduleIntent, this.commandId));
        }
        if (this.hasConstraints) {
            final Intent constraintsIntent = CommandIntents.createConstraintsChangedIntent(this.context);
            final CommandDispatcher constraintsDispatcher = this.dispatcher;
            constraintsDispatcher.mainHandler.post(new CommandDispatcher.IntentRunnable(constraintsDispatcher, constraintsIntent, this.commandId));
        }
    }
    
    @Override
    public final void onConstraintsNotMet(final List<String> workIds) {
        // Any not-met report stops this work, whatever ids the list holds.
        this.handleStop();
    }
    
    final void handleStop() {
        synchronized (this.lock) {
            // Requests a stop at most once; with state at 2, repeat calls from the timer or
            // constraints only log.
            if (this.currentState < 2) {
                this.currentState = 2;
                Logger.get();
                final Intent stopIntent = CommandIntents.createStopWorkIntent(this.context, this.workId);
                final CommandDispatcher stopDispatcher = this.dispatcher;
                stopDispatcher.mainHandler.post(new CommandDispatcher.IntentRunnable(stopDispatcher, stopIntent, this.commandId));
                // If the processor still has this id enqueued, a schedule intent is posted after
                // the stop intent.
                if (this.dispatcher.processor.isEnqueued(this.workId)) {
                    Logger.get();
                    final Intent scheduleIntent = CommandIntents.createScheduleWorkIntent(this.context, this.workId);
                    final CommandDispatcher scheduleDispatcher = this.dispatcher;
                    scheduleDispatcher.mainHandler.post(new CommandDispatcher.IntentRunnable(scheduleDispatcher, scheduleIntent, this.commandId));
                }
                else {
                    Logger.get();
                }
            }
            else {
                Logger.get();
            }
        }
    }
    
    private void cleanUp() {
        synchronized (this.lock) {
            // Runs under lock so the tracker reset, timer stop and wake lock release do not
            // interleave with a start or stop.
            this.constraintsTracker.reset();
            this.dispatcher.workTimer.stopTimer(this.workId);
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                Logger.get();
                this.wakeLock.release();
            }
        }
    }
}
