package o

/**
 * Maps a model into the data an image request loads.
 */
interface DataMapper {
    fun map(data: Any?, options: MapperOptions): Any?
}
