/*
 * Reads a cursor to its end in two passes, first gathering each row's blob and summing the
 * lengths, then copying every chunk into one exactly sized array in row order.
 */
package app;

import android.database.Cursor;

import java.util.ArrayList;

// Concatenates the blobs in the first column of all rows into one array.
public final class BlobJoiner implements SqliteStore.Function {
    @Override // app.SqliteStore.Function
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList blobs = new ArrayList();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }
        // With no rows the total stays 0, so the result is an empty array.
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < blobs.size(); index++) {
            byte[] chunk = (byte[]) blobs.get(index);
            // offset is where the next chunk starts, so lengths 3 and 5 put the second chunk at
            // index 3.
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }
}
