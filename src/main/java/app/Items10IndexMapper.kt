/*
 * Casts the index to Number, takes that list item, and returns the wrapped function applied to it.
 */
package app

import kotlin.jvm.internal.Lambda

class Items10IndexMapper(private val function: Function1<Any?, Any?>, private val items: List<Any?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(index: Any?): Any? {
        return this.function.invoke(this.items[(index as Number).toInt()])
    }
}
