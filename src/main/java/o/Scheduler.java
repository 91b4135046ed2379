package o;

/**
 * Runs tasks, either right away or after a delay.
 */
public interface Scheduler {

    /**
     * Schedules the given {@link Runnable}.
     *
     * @param task
     *          {@link Runnable} to schedule.
     */
    void execute(Runnable task);

    /**
     * Schedules the given {@link Runnable} to run after a given delay.
     *
     * @param delayMs
     *          Delay before the task runs.
     * @param task
     *          {@link Runnable} to schedule.
     */
    void schedule(final long delayMs, final Runnable task);
}
