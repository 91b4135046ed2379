package o

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper

/**
 * Built either from a plain map or from job extras. A missing status, eid or pid becomes an empty
 * string, never null.
 */
class PushMessage {

    // Standard Push Message properties
    @JvmField val status: String
    @JvmField val eid: String
    @JvmField val pid: String

    //Notification Properties
    @JvmField val title: String
    @JvmField val text: String
    @JvmField val sound: Any?
    @JvmField val vibrate: Any?
    @JvmField val led: Any?
    @JvmField val urls: Array<String>
    @JvmField val timestamp: Int?

    constructor(bundle: Map<String, Any?>) {
        status = bundle["status"]?.toString() ?: ""
        eid = bundle["eid"]?.toString() ?: ""
        pid = bundle["pid"]?.toString() ?: ""

        // A missing title is reported and replaced by the default one
        var title = bundle["title"]?.toString() ?: ""
        if (title.isEmpty()) {
            ErrorReporter.report(null, "push message without title")
            title = "Example Meetings"
        }

        this.title = title
        // Falls back from subtitle to body to text, and an empty string counts as missing. For
        // example, subtitle "" and body "Hi" give "Hi".
        text = bundle["subtitle"]?.toString()
            .orEmpty()
            .ifEmpty { bundle["body"]?.toString() }.orEmpty()
            .ifEmpty { bundle["text"]?.toString() }
            .orEmpty()
        sound = bundle["sound"]
        vibrate = bundle["vibrate"]
        led = bundle["led"]

        // A single value counts as a one-element list
        val urlList: List<*> = when (val rawUrls = bundle["urls"]) {
            null -> emptyList<String>()
            is List<*> -> rawUrls
            else -> listOf(rawUrls)
        }
        // The urls array keeps the order of the list. A single value ends up as a one-element
        // array.
        urls = (urlList as List<String>).toTypedArray()
        timestamp = CouchTyper.asInt(bundle["timestamp"])
    }

    constructor(jobParameters: JobParameters) {
        status = jobParameters.extras["status"]?.toString() ?: ""
        eid = jobParameters.extras["eid"]?.toString() ?: ""
        pid = jobParameters.extras["pid"]?.toString() ?: ""

        // A missing title is reported and replaced by the default one
        var title = jobParameters.extras["title"]?.toString() ?: ""
        if (title.isEmpty()) {
            ErrorReporter.report(null, "push message without title")
            title = "Example Meetings"
        }
        
        this.title = title
        this.text = jobParameters.extras["subtitle"]?.toString()
            .orEmpty()
            .ifEmpty { jobParameters.extras["body"]?.toString() }.orEmpty()
            .ifEmpty { jobParameters.extras["text"]?.toString() }
            .orEmpty()
        this.sound = jobParameters.extras["sound"]
        this.vibrate = jobParameters.extras["vibrate"]
        this.led = jobParameters.extras["led"]
        // Only a string-array extra is read here. Any other type gives an empty array, so a single
        // string is not wrapped as it is in the map constructor.
        this.urls = jobParameters.extras.getStringArray("urls") ?: emptyArray()
        timestamp = CouchTyper.asInt(jobParameters.extras["timestamp"])
    }

    // BufferingWriter (below, kept as a comment) is Room's androidx.room.QueryInterceptorStatement (room-runtime)
    // under other names: the library's class is the one built.
    // /**
    //  * Keeps a copy of every bound value in values while forwarding each write to the wrapped
    //  * writer unchanged.
    //  */
    // class BufferingWriter private constructor() : MessageWriter {
    //     private lateinit var writer: MessageWriter
    //     private lateinit var parcelizer: RoomDatabase.RemoteActionCompatParcelizer
    //     private lateinit var label: String
    //     private lateinit var executor: Executor
    //     private val values: MutableList<Any?> = ArrayList()
    //
    //     constructor(writer: MessageWriter, parcelizer: RoomDatabase.RemoteActionCompatParcelizer, label: String, executor: Executor) : this() {
    //         this.writer = writer
    //         this.parcelizer = parcelizer
    //         this.label = label
    //         this.executor = executor
    //     }
    //
    //     /**
    //      * Columns are 1-based. For example, put(3, x) on an empty list gives [null, null, x]. A
    //      * column below 1 makes set throw.
    //      */
    //     private fun put(column: Int, value: Any?) {
    //         val index: Int = column - 1
    //         if (index >= values.size) {
    //             // Pads up to and including index, so the set below stays within bounds.
    //             for (pad in values.size..index) {
    //                 values.add(null)
    //             }
    //         }
    //         values.set(index, value)
    //     }
    //
    //     override fun writeBytes(column: Int, value: ByteArray) {
    //         put(column, value)
    //         writer.writeBytes(column, value)
    //     }
    //
    //     override fun writeDouble(column: Int, value: Double) {
    //         put(column, value)
    //         writer.writeDouble(column, value)
    //     }
    //
    //     override fun writeLong(column: Int, value: Long) {
    //         put(column, value)
    //         writer.writeLong(column, value)
    //     }
    //
    //     override fun writeValues(table: Int) {
    //         // The snapshot is taken before put runs, so the stored array never contains itself.
    //         put(table, values.toTypedArray())
    //         writer.writeValues(table)
    //     }
    //
    //     override fun writeString(column: Int, value: String) {
    //         put(column, value)
    //         writer.writeString(column, value)
    //     }
    //
    //     override fun close() {
    //         writer.close()
    //     }
    //
    //     override fun execute(): Long {
    //         // The task is only queued. Whether it runs before the statement finishes depends on
    //         // the executor.
    //         executor.execute(ExecuteCallbackTask(this))
    //         return writer.execute()
    //     }
    //
    //     override fun executeCount(): Int {
    //         executor.execute(CallbackTasks.ExecuteCountTask(this))
    //         return writer.executeCount()
    //     }
    // }
}
