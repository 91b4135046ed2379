package app

import coil.request.Options

/**
 * Converts data into a string key.
 */
fun interface Keyer<T : Any> {

    /**
     * @param data The data to convert.
     * @param options The options used to build the key.
     * @return The key for the data.
     */
    fun key(data: T, options: Options): String?
}
