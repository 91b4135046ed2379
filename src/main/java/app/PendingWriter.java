package app;

/**
 * Writes out the data it holds as pending; WritePendingTask runs the write.
 */
public abstract class PendingWriter {
    public byte[] pending;

    public abstract void write(byte[] data);
}
