/*
 * Resolves a PDF document's address, makes a local file for it on a background coroutine and
 * publishes the file through fileLiveData. The init block picks the address first. With a current
 * event, relative paths and node links outside /api/ are rebuilt into the event's download URL;
 * otherwise the document URL is used unchanged. The launched job maps file URIs to a File and
 * network or undefined schemes to a cache file. It reuses a cacheable existing file or downloads
 * the body over the shared HTTP client. Uncaught failures go to the error reporter.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import android.content.Context
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source

/**
 * The factory below relies on the default event source and IO dispatcher.
 */
internal class PdfDocumentViewModel(
    private val document: PDFDocument,
    private val deserializer: CurrentEventProvider = ServiceLocator.eventSession(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Receives at most one value from the init job: the local File, or null when no stream could
     * be fetched. Nothing is posted for schemes other than FILE, HTTP, HTTPS and UNDEFINED.
     */
    val fileLiveData = BrandingCache<File>()

    companion object {
        // Returns null when the call throws (after reporting it), when the status is not successful, or when the response has no body.
        private fun fetchStream(url: String): InputStream? =
            try {
                val request = Request.Builder().url(url).build()
                val response = ServiceLocator.httpClient().newCall(request).execute()
                if (response.isSuccessful) {
                    // The caller owns the returned stream. Closing it also releases the response.
                    response.body?.byteStream()
                } else {
                    // An unsuccessful response is closed here so its connection is freed before
                    // null is returned.
                    response.close()
                    null
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }

        /** The download address of a document given by a path on the event's node: "nodeUrl/api/v1/eid/E/document/D/U". */
        private fun buildNavigationUrl(nodeUrl: String, userEid: String, docId: String, userEmail: String): String =
            "%s/api/v1/eid/%s/document/%s/%s".format(nodeUrl, userEid, docId, userEmail)

        fun fileName(documentName: String?, userEmail: String?): String = documentName?.takeIf { it.isNotEmpty() }?.replace(Regex("[\\s./\\\\\\p{Pd}]"), "_")?.let { "$it${userEmail ?: ""}.pdf" } ?: "pdf_file.pdf"
    }

    class ViewModelFactory(private val document: PDFDocument) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a PdfDocumentViewModel for the given document,
         * using the default event source and dispatcher.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PdfDocumentViewModel(document) as T
    }

    init {
        val url =
            if (deserializer.hasCurrentEvent()) {
                val userInfo = deserializer.currentEvent!!
                val hasScheme = document.url.contains("https://") || document.url.contains("http://")
                // Relative paths, and absolute links on the event's node outside /api/, are rebuilt for the event
                if ((document.url.contains(userInfo.nodeUrl) || !hasScheme) && (!document.url.contains("/api/") || !hasScheme)) {
                    val splitUrlPath = document.url.split("/")
                    val firstObjectFromUrlPath = splitUrlPath.firstOrNull() ?: ""
                    val lastObjectFromUrlPath = splitUrlPath.lastOrNull() ?: ""
                    buildNavigationUrl(
                        nodeUrl = userInfo.nodeUrl,
                        userEid = userInfo.eid,
                        docId = firstObjectFromUrlPath,
                        userEmail = lastObjectFromUrlPath
                    )
                } else {
                    document.url
                }
            } else {
                document.url
            }
        viewModelScope
            .launch(LoggingExceptionHandler(CoroutineExceptionHandler) + dispatcher) {
                // A non-Context value from the provider throws ClassCastException, which reaches
                // the handler.
                val context = ContextProvider.instance.get() as Context
                val rootDirectory =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else context.cacheDir
                val fileToRead =
                    when (UriScheme.fromUriString(url)) {
                        UriScheme.FILE -> {
                            // File(URI) throws IllegalArgumentException for a file URI that is not
                            // absolute and hierarchical, and the handler then reports it.
                            File(URI(url))
                        }
                        UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED -> {
                            // The name depends only on the document's name and id, so the same
                            // document maps to the same cache file each time. This is what lets
                            // the existence check below find it.
                            File(rootDirectory, fileName(document.name, document.id))
                        }
                        else -> null
                    }
                fileToRead?.run {
                    fileLiveData.postValue(
                        if (exists() && document.cacheable) {
                            AppExtensions.resolveMimeType(this)
                            this
                        } else {
                            // A null stream makes this branch null, so null is posted.
                            fetchStream(url)?.let { inputStream ->
                                inputStream.use {
                                    // sink(false) truncates instead of appending, so an older copy
                                    // is fully replaced. The outer use closes the network stream
                                    // after the sink closes.
                                    fileToRead.sink(false).buffer().use { sink ->
                                        sink.writeAll(inputStream.source())
                                        sink.flush()
                                    }
                                }
                                AppExtensions.resolveMimeType(this)
                                this
                            }
                        }
                    )
                }
            }
    }

    /**
     * Registered under the standard handler key, so coroutines use it for uncaught failures of the
     * launched job. It only reports the failure and does not rethrow.
     */
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            ErrorReporter.report(exception)
        }
    }
}
