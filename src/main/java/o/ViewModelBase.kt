package o

/** AndroidX's ViewModel, under the name the app's view models extend. */
typealias ViewModelBase = androidx.lifecycle.ViewModel
