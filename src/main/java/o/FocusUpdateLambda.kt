/*
 * Takes a BoundsProvider, passes its bounds through AutofillType.RemoteActionCompatParcelizer and
 * the stored BoundsTransformer, wraps the result with DimensionConverter.from, hands it to the
 * callback and returns Unit.
 */
package o

import kotlin.jvm.internal.Lambda

class FocusUpdateLambda(
    private val modifier: BoundsTransformer,
    private val callback: BooleanCallback<DimensionConverter>
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val bounds = p1 as BoundsProvider
        val interactionSource = AutofillType.RemoteActionCompatParcelizer(bounds.bounds())

        DimensionConverter.from(modifier.transform(interactionSource)).also {
            callback.update(it)
        }
        return Unit
    }
}
