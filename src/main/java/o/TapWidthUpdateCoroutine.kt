/*
 * Accepts targetWidth minus owner's current width, so 100 and 60 give 40.
 */
package o

internal fun DeltaConsumer.Companion.tapWidthUpdateCoroutine(
    targetWidth: Float,
    owner: TabWidthAnimator
) {
    accept(targetWidth - (owner.width.value() as Number).toFloat())
}
