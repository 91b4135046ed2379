/*
 * Starts a coroutine in the given scope that awaits removal of the item at index i; the call
 * returns at once without waiting for the removal.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResourceLaunchLambda(

    private val scope: CoroutineScope,

    private val remove: AnimateRemover,

    private val i: Int,

) : () -> Unit {

    override operator fun invoke() {

        scope.launch {

            remove.awaitRemove(i)

        }

    }

}
