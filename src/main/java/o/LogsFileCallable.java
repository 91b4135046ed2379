/*
 * Writes a streamable endpoint's content to an export file named by the endpoint, then returns
 * that file resolved through shared storage, wrapped as a result.
 */
package o;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class LogsFileCallable implements Callable {
    private Context context;
    private StreamableFile endpoint;

    @Override
    public Object call() throws IOException {
        File file = ExportFiles.createFile(context, endpoint.getFileName());
        // The endpoint receives a buffered stream over the newly created file and writes its
        // content into it.
        endpoint.writeToStream(new BufferedOutputStream(new FileOutputStream(file)));
        return Results.of(SharedStorage.resolve(context, file));
    }

    public LogsFileCallable(Context context, StreamableFile endpoint) {
        this.context = context;
        this.endpoint = endpoint;
    }
}
