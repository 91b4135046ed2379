/*
 * Feeds the consumer each change in an animation host's value since the previous call.
 */
package o

import kotlin.jvm.internal.Ref

internal class TapWidthDeltaConsumer(private val consumer: DeltaConsumer.Companion, private val previous: Ref.FloatRef) : Function1<AnimatedValue<*, *>, Unit> {
    public override operator fun invoke(animated: AnimatedValue<*, *>) {
        consumer.accept(((animated.animation.getHost as AnimationHost).value() as Number).toFloat() - previous.element)
        // Storing the value keeps the deltas incremental: with previous 5 and a current value of
        // 8, the consumer receives 3.
        previous.element = ((animated.animation.getHost as AnimationHost).value() as Number).toFloat()
    }
}
