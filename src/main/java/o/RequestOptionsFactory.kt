package o

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Hands Glide the app's default request options (GlideBuilder.setDefaultRequestOptions). */
class RequestOptionsFactory(private val options: RequestOptions) : Glide.RequestOptionsFactory {
    override fun build(): RequestOptions = options
}
