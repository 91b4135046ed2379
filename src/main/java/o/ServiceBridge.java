/*
 * connect takes an id and result callback and returns a memberless Token; commands carry a Bundle,
 * events any object.
 */
package o;

import android.os.Bundle;

public interface ServiceBridge {
    public Token connect(String id, Callback callback);

    public void sendCommand(String name, String key, Bundle extras);

    public void sendEvent(String name, String key, Object value);

    public static interface Callback {
        public void onResult(int resultCode, Bundle resultData);
    }

    public static interface Token {
    }
}
