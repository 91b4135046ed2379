/*
 * Returns null for every item, so rows get no explicit key.
 */
package app

import kotlin.jvm.internal.Lambda

object Items10KeyLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return null
    }
}
