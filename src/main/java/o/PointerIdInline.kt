package o

import kotlin.jvm.JvmInline

/**
 * Identifier of a pointer, wrapping its raw value.
 */
@JvmInline
public value class PointerIdInline(public val value: Long) {
    override fun toString(): String = "PointerId(value=" + value + ")"
}
