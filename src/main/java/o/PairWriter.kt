/*
 * Contract for sinks that receive string key and value pairs one at a time.
 */
package o

interface PairWriter {
    fun write(key: String, value: String)
}
