/*
 * Runnable that writes the writer's pending value, read when run rather than at construction.
 */
package app;

public final class WritePendingTask implements Runnable {
    private PendingWriter file;

    @Override
    public void run() {
        PendingWriter file = this.file;
        file.write(file.pending);
    }

    public WritePendingTask(PendingWriter file) {
        this.file = file;
    }
}
