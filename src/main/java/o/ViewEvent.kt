/*
 * Deep-copies a Serializable value by writing it to an in-memory byte buffer and reading a new
 * object graph back from those bytes.
 */
package o

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Deep copies through the Serializable form.
 */
object ViewEvent {
    @JvmStatic
    fun clone(value: Serializable): Serializable {
        val bytes = ByteArrayOutputStream()
        // Closing the object stream flushes its buffered bytes before toByteArray reads them; any
        // non-serializable object in the graph throws here.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as Serializable }
    }
}
