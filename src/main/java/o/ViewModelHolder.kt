package o

/** AndroidX's ViewModelStoreOwner, under the name the app's store providers use. */
typealias ViewModelHolder = androidx.lifecycle.ViewModelStoreOwner
