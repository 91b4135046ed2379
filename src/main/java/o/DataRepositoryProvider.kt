/*
 * Wires DefaultDataSource and a context-built store into DataRepositoryImpl and returns it wrapped
 * by DataRepository.decorator.
 */
package o

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * Builds a [DataRepository] for a context.
 */
object DataRepositoryProvider {

    /**
     * Lets Java call create statically.
     */
    @JvmStatic
    fun create(context: Context): DataRepository {
        val source = DefaultDataSource as DataSource
        val store = DataRepository.createStore(context)
        val repository = DataRepositoryImpl(source, store)
        return DataRepository.decorator.decorate(repository)
    }
}
