/*
 * Wraps a no-argument action as a function object and runs it each time the object is invoked.
 */
package o

internal class ActionRunnerLambda(

    private val action: () -> Unit,

) : () -> Unit {

    override operator fun invoke() {

        action.invoke()

        return;

    }

}
