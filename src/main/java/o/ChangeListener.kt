package o

import androidx.lifecycle.Observer

/** AndroidX's LiveData Observer under the name o.NavOptionsSpec (outside the build) uses. */
typealias ChangeListener<T> = Observer<T>
