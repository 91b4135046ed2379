/*
 * Configures the app-wide Glide instance: it turns off manifest module scanning, registers a
 * loader that maps String models to InputStreams through the app's URI loader, and sets default
 * options for every request.
 */
package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import o.RequestOptionsFactory
import o.StringLoader
import o.UriLoaderProvider
import java.io.InputStream

public class PrireRoGlideModule : AppGlideModule() {

  override fun isManifestParsingEnabled() = false

  /**
   *  Registers a String to InputStream loader backed by the app's own URI loader
   */
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    super.registerComponents(context, glide, registry)
    registry.write(
      String::class.java,
      InputStream::class.java,
      StringLoader.StreamFactory(UriLoaderProvider.uriLoader())
    )
  }

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    // Requests decode with ARGB_8888, 32 bits with alpha per pixel, unless a request sets its own
    // format.
    builder.defaultRequestOptionsFactory = RequestOptionsFactory(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
  }
}
