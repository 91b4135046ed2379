package o

import kotlin.jvm.internal.Lambda

object MidpointFunction : Lambda<Int>(2), (Bounds, Size) -> Int {
    override fun invoke(newValue: Bounds, oldValue: Size): Int {
        return newValue.start() + (newValue.end() -
                newValue.start() - oldValue.length()) / 2
    }
}
