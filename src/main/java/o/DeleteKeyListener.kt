package o

/** Told when the delete key goes down in an o.RumEventDeserializer field. */
fun interface DeleteKeyListener {
    fun onDeleteKey()
}
