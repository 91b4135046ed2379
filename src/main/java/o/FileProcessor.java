/*
 * Contract for processing one input into an output file with callback reporting.
 */
package o;

import java.io.File;

public interface FileProcessor <T> {
    boolean process(T file, File outputFile, ProcessCallback callback);
}
