/*
 * Makes an element act as a chain holding only itself: fold and any visit just this element, and
 * get defers to ModifierCompanion. Each intrinsic-size method passes the dimension to the
 * measurable's matching query and ignores the scope. All of them are final, so subclasses cannot
 * change them.
 */
package o

abstract class AbstractIntrinsicsProvider : IntrinsicsProvider {
    /**
     * Example: fold(0) { n, _ -> n + 1 } returns 1, since this element is the only one visited.
     */
    final override fun <R> fold(initial: R, operation: Function2<R, BasicTextFieldLambda.Element, R>): R {
        return operation.invoke(initial, this)
    }

    final override fun any(predicate: Function1<BasicTextFieldLambda.Element, Boolean>): Boolean {
        return predicate.invoke(this)
    }

    final override operator fun get(key: BasicTextFieldLambda): BasicTextFieldLambda {
        return ModifierCompanion.get(this, key)
    }

    final override fun maxIntrinsicWidth(
        scope: LayoutDirectionProvider,
        measurable: IntrinsicSizeMeasurable,
        dimension: Int
    ): Int {
        return measurable.maxIntrinsicWidth(dimension)
    }

    final override fun minIntrinsicHeight(
        scope: LayoutDirectionProvider,
        measurable: IntrinsicSizeMeasurable,
        dimension: Int
    ): Int {
        return measurable.minIntrinsicHeight(dimension)
    }

    final override fun maxIntrinsicHeight(
        scope: LayoutDirectionProvider,
        measurable: IntrinsicSizeMeasurable,
        dimension: Int
    ): Int {
        return measurable.maxIntrinsicHeight(dimension)
    }

    final override fun minIntrinsicWidth(
        scope: LayoutDirectionProvider,
        measurable: IntrinsicSizeMeasurable,
        dimension: Int
    ): Int {
        return measurable.minIntrinsicWidth(dimension)
    }
}
