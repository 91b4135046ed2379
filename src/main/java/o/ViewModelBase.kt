package o

/** AndroidX's ViewModel, under the name o.ModelInitializer (outside the build) uses. */
typealias ViewModelBase = androidx.lifecycle.ViewModel
