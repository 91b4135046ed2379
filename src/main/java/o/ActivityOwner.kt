package o

import androidx.lifecycle.LifecycleOwner

/** AndroidX's LifecycleOwner under the name its callers use (the lifecycle observers' owner parameter). */
typealias ActivityOwner = LifecycleOwner
