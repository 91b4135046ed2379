package o

import androidx.lifecycle.Observer

/** AndroidX's LiveData Observer under the name its callers use (SingleObserverLiveData overrides observe with it). */
typealias ChangeListener<T> = Observer<T>
