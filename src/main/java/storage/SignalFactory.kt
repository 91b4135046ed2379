package storage

import android.os.CancellationSignal
import androidx.room.util.createCancellationSignal

/** The cancellation signal of a one-shot DAO query (Room's createCancellationSignal). */
internal object SignalFactory {
    fun create(): CancellationSignal? = createCancellationSignal()
}
