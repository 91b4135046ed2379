/*
 * Holds a picture-in-picture analytics record (duration, state and an optional parameter map) with
 * value-based equality, and nests a Factory that builds event transports. The Factory keeps a
 * fixed set of encodings, a destination and a sink from construction, checks each requested
 * encoding against that set, and then combines them with the call's name, encoding and marshaller
 * into an EncodedEventTransport. equals, hashCode and toString all use the same three fields.
 */
package o

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

class PipProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticsParams: Map<String, Any?>?
) : Timing() {

    class Factory(
        private val supportedEncodings: Set<PayloadEncoding>,
        private val exhaustedResponse: TransportDestination,
        private val decodingCache: TransportSink
    ) : TransportProvider {

        override fun <T> createTransport(
            name: String,
            type: Class<T>,
            encoding: PayloadEncoding,
            marshaller: PayloadTransformer<T, ByteArray>
        ): EventTransport<T>? {

            // Any encoding outside the construction-time set throws IllegalArgumentException, so
            // this method either throws or returns a new transport and never returns null.
            if (!supportedEncodings.contains(encoding)) {
                throw IllegalArgumentException(
                    String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings
                    )
                )
            }

            return EncodedEventTransport(exhaustedResponse, name, encoding, marshaller, decodingCache)
        }
    }

    /**
     * Two nulls compare as equal, because the state and the map are compared with `!=`, which
     * calls equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PipProperty) return false

        if (this.duration != other.duration) return false
        if (this.state != other.state) return false
        if (this.analyticsParams != other.analyticsParams) return false

        return true
    }

    override fun hashCode(): Int {
        // A null map adds 0, so instances that equals treats as equal also get the same hash.
        var result = duration.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (analyticsParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PipProperty(duration=$duration, state=$state, analyticsParams=$analyticsParams)"
    }
}
