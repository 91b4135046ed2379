package app

import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import o.ServiceLocator
import o.UserInfoDeserializer

/*
 * The event repository's (o.UserInfoDeserializer's) calls for a PDF's annotations on the node, as PdfViewerPresenter
 * makes them: JSON read and written with the app's snake_case mapper; a failed call ends as NetworkResult.Error.
 */

/** Fetches the annotations document at [url]. */
suspend fun UserInfoDeserializer.fetchPdfAnnotations(url: String): NetworkResult<PdfAnnotationDocument> =
    pdfAnnotationsCall(Request.Builder().url(url).build(), PdfAnnotationDocument::class.java)

/** Posts [body] (the annotations document under "doc") to [url]; the answer tells the document's id and status. */
suspend fun UserInfoDeserializer.savePdfAnnotations(url: String, body: Map<String, Any>): NetworkResult<PdfAnnotationAnswer> {
    val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(body)
    val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
    return pdfAnnotationsCall(request, PdfAnnotationAnswer::class.java)
}

private suspend fun <T> pdfAnnotationsCall(request: Request, type: Class<T>): NetworkResult<T> =
    withContext(Dispatchers.IO) {
        try {
            ServiceLocator.httpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    NetworkResult.Error(IOException("HTTP ${response.code}"), response.code)
                } else {
                    NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(response.body!!.string(), type))
                }
            }
        } catch (e: IOException) {
            NetworkResult.Error(e)
        }
    }
