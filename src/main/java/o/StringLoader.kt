package o

import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/** Glide's StringLoader, made on a given URI loader rather than on the registry's. */
object StringLoader {
    /** Loads string models as URIs through [uriLoader] (Glide's StringLoader). */
    class StreamFactory(private val uriLoader: ModelLoader<Uri, InputStream>) : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
            com.bumptech.glide.load.model.StringLoader(uriLoader)

        override fun teardown() {}
    }
}
