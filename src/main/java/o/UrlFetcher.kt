/*
 * A model loader that accepts every string and builds load data keyed by that string, fetching the
 * stream through OkHttpUrlFetcher with the supplied OkHttp client; Factory builds one with its
 * client.
 */
package o

import java.io.InputStream
import okhttp3.OkHttpClient

public class UrlFetcher(private val client: OkHttpClient) : ModelLoader<String, InputStream> {

    /**
     * Returning true for any string means this loader claims every string model, whatever its
     * format.
     */
    override fun handles(model: String): Boolean = true

    override fun buildLoadData(model: String, width: Int, height: Int, options: LoadOptions): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(
            UriModelKey(model),
            OkHttpUrlFetcher(client, model)
        )
    }

    public class Factory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {
        override fun build(registry: LoaderRegistry): ModelLoader<String, InputStream> = UrlFetcher(client)
    }
}
