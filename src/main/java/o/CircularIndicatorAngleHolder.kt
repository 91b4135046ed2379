/*
 * Singleton with a LazyValueProvider that returns each LazyValue by invoking its producer on every
 * call, plus references to CircularIndicatorNode's updateAngle, syncAngle and notifyAngle.
 */
package o

object CircularIndicatorAngleHolder {
    val angleProvider: LazyValueProvider =
        object : LazyValueProvider {
            override fun <T> provide(value: LazyValue<T>): T {
                return value.producer.invoke()
            }
        }

    val angleUpdater: (CircularIndicatorNode) -> Unit =
        CircularIndicatorNode::updateAngle

    val angleSync: (CircularIndicatorNode) -> Unit =
        CircularIndicatorNode::syncAngle

    val angleNotifier: (CircularIndicatorNode) -> Unit =
        CircularIndicatorNode::notifyAngle
}
