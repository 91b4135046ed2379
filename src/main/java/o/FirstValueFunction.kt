package o

import kotlin.jvm.internal.Lambda

object FirstValueFunction : Lambda<Int>(2), (Bounds, Size) -> Int {
    override fun invoke(oldValue: Bounds, newValue: Size): Int {
        return oldValue.start()
    }
}
