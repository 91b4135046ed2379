package o

import androidx.lifecycle.DefaultLifecycleObserver

/** AndroidX's DefaultLifecycleObserver under the name ComponentManager (the app's lifecycle observer) uses. */
typealias LifecycleEventListener = DefaultLifecycleObserver
