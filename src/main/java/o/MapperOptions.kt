package o

/** Coil's request options, under the name the mappers use. */
typealias MapperOptions = coil.request.Options
