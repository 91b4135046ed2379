/*
 * Reads a JSON object and exposes the wait time from its nextRequestWaitMillis field.
 */
package app;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryAfterParser {
    public abstract long getWaitMillis();

    public static RetryAfterParser parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            // Fields are scanned in order and the first match wins, e.g.
            // {"a":1,"nextRequestWaitMillis":"500"} yields 500.
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The wait may come quoted or as a number; a non-numeric string throws
                    // NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new SimpleRetryAfterParser(Long.parseLong(jsonReader.nextString()));
                    }
                    return new SimpleRetryAfterParser(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
