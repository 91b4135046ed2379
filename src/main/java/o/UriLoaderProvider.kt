package o

import android.net.Uri
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

/** The app's URI loader for images: http and https URIs through the app's OkHttp client (Glide's OkHttp integration). */
object UriLoaderProvider {
    @JvmStatic
    fun uriLoader(): ModelLoader<Uri, InputStream> = HttpUriLoader(OkHttpUrlLoader(DatadogUserInfoProvider.httpClient()))

    private class HttpUriLoader(private val urlLoader: OkHttpUrlLoader) : ModelLoader<Uri, InputStream> {
        override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
            urlLoader.buildLoadData(GlideUrl(model.toString()), width, height, options)

        override fun handles(model: Uri): Boolean = model.scheme == "http" || model.scheme == "https"
    }
}
