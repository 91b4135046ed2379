/*
 * Mutable holder for optional encryption, label and tag, exposed as Java fields.
 */
package o

import com.datadog.android.security.Encryption

open class TraceConfig  {
    @JvmField
    var encryption: Encryption? = null
    @JvmField
    var label: String? = null
    @JvmField
    var tag: String? = null
}
