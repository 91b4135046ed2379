package o

object NoOpPairWriter : PairWriter {
    override fun write(key: String, value: String) {
    }
}
