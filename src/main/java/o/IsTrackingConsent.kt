/*
 * Returns true only for TrackingConsent instances; null and other values give false.
 */
package o

import com.datadog.android.privacy.TrackingConsent

object IsTrackingConsent : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is TrackingConsent
    }
}
