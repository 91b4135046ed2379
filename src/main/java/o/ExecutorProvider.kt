/*
 * Supplies a new single-thread executor, wrapped in WrappingExecutor, on each get call. A nested
 * writer serializes packed unit values into an Android Parcel that it obtains when the writer is
 * created. The writer's companion also keeps one shared ExecutorProvider instance.
 */
package o

import android.os.Parcel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ExecutorProvider : Providers.ValueProvider<Executor> {
    override fun get(): Executor {
        return WrappingExecutor(Executors.newSingleThreadExecutor())
    }

    class ParcelWriter {
        @JvmField
        var parcel: Parcel = Parcel.obtain()

        // Writes the unit type as a code byte, followed by the value unless the type is unspecified.
        fun writeUnit(packed: Long) {
            val type = UnitValues.typeOf(packed)
            val code = if (UnitTypes.isSame(type, UnitTypes.unspecified())) {
                0
            } else if (UnitTypes.isSame(type, UnitTypes.primary())) {
                1
            } else if (UnitTypes.isSame(type, UnitTypes.secondary())) {
                2
            } else {
                0
            }
            parcel.writeByte(code.toByte())
            // The type is read again rather than taken from the code, so only an unspecified type
            // leaves out the float, and a reader must expect a float after codes 1 and 2.
            if (!UnitTypes.isSame(UnitValues.typeOf(packed), UnitTypes.unspecified())) {
                parcel.writeFloat(UnitValues.valueOf(packed))
            }
        }

        companion object {
            @JvmField
            val instance = ExecutorProvider()
        }
    }
}
