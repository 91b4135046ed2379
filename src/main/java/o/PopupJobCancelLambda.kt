/*
 * Completion handler that closes the producer scope's channel when the job finishes, whatever the
 * cause.
 */
package o

import kotlinx.coroutines.channels.SendChannel

internal class PopupJobCancelLambda(
    private val behaviour: ChannelProducerScope,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (behaviour as SendChannel<*>).close()
    }
}
