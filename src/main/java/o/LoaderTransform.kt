/*
 * A single-method functional interface that maps one LoaderManager to another, so a lambda can
 * supply it.
 */
package o

import androidx.loader.app.LoaderManager

fun interface LoaderTransform {
    fun transform(loader: LoaderManager): LoaderManager
}
