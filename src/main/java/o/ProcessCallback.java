package o;

/**
 * Handed to FileProcessor.process with each file; it declares no members.
 */
public interface ProcessCallback {
}
