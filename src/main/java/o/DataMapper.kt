package o

import coil.request.Options

/**
 * Maps a model into the data an image request loads.
 */
interface DataMapper {
    fun map(data: Any?, options: Options): Any?
}
