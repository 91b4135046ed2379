package o

/** A view model's saved state: AndroidX's SavedStateHandle under the name its callers use. */
typealias SavedStateHolder = androidx.lifecycle.SavedStateHandle
