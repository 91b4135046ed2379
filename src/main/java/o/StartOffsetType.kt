/*
 * Inline wrapper over an Int; unset() returns -1 as a plain Int.
 */
package o

import kotlin.jvm.JvmInline

@JvmInline
value class StartOffsetType(private val value: Int) {

    companion object {

        @JvmStatic
        fun unset(): Int = UNSET
        private const val UNSET = -1

    }
}
