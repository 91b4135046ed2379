package app;

/**
 * Common base of the tool option interfaces (ThicknessOptions, AudioRecordingOptions ...).
 */
public interface Options {
    interface Builder<T> {
    }
}
