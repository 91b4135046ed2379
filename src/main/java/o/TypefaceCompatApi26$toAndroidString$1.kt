package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** The process's lifecycle owner (AndroidX ProcessLifecycleOwner under its renamed name). */
object `TypefaceCompatApi26$toAndroidString$1` {
    @JvmStatic
    fun write(): LifecycleOwner = ProcessLifecycleOwner.get()
}

/** Lifecycle.addObserver under its renamed name. */
fun Lifecycle.RemoteActionCompatParcelizer(observer: LifecycleObserver) = addObserver(observer)

/** AndroidX LifecycleObserver under its renamed name. */
typealias `SaversKt$VerbatimTtsAnnotationSaver$2` = LifecycleObserver
