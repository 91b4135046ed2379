/*
 * A predicate that returns true only for Datadog TrackingConsent values; null yields false.
 */
package core

import com.datadog.android.privacy.TrackingConsent

internal object IsTrackingConsent : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is TrackingConsent
}
