/*
 * Writer that accepts every key and value pair and discards it.
 */
package o

object NoOpPairWriter : PairWriter<String, String> {
    override fun write(key: String, value: String) {
    }
}
