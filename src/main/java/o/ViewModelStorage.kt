package o

/** AndroidX's ViewModelStore, under the name the app's store providers use. */
typealias ViewModelStorage = androidx.lifecycle.ViewModelStore
