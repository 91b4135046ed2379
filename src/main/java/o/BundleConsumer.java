/*
 * Callback that receives a string together with a Bundle.
 */
package o;

import android.os.Bundle;

public interface BundleConsumer {
    void accept(String str, Bundle bundle);
}
