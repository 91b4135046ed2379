/*
 * Declares an asynchronous lookup of an embedded file by id, with a flag to request the latest.
 */
package o

public interface EmbeddedFileLoader {
    public fun getEmbeddedFileWithFileNameAsync(id: String, requestLatest: Boolean): AsyncResult<EmbeddedFile>
}
