/*
 * Loads images into views and into standalone drawables through Glide, and separately persists one
 * transport event and schedules work for it as a critical section. Every loader first passes its
 * url through resolveUrl, which turns stored path urls into event-node urls, and then builds a
 * Glide request. loadImage adds placeholder, cache, thumbnail, scaling and shape options, while
 * loadDrawable submits a bare request sized by the caller. A url containing "icon." is first
 * resolved as an icon; if Glide fails, the same call is repeated once with the retry flag set,
 * which resolves it as an attachment. Listener callbacks go through ImageLoadListener wrappers
 * that report exceptions instead of throwing them.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import common.AppContextHolder

import kotlin.jvm.JvmStatic
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Glide's request builder of drawables, under the names the loader gives it. */
private typealias BaseImageOptions = RequestBuilder<Drawable>
/**
 * Same type as BaseImageOptions, so the casts between the two names in loadImage change nothing at
 * runtime.
 */
private typealias ImageRequest = RequestBuilder<Drawable>

/**
 * Runs inside a SynchronizationGuard critical section. The private no-argument constructor exists
 * only to be chained from the three-argument one, which fills every lateinit field before execute
 * can read them.
 */
class GesturesDetectorWrapper private constructor() : SynchronizationGuard.CriticalSection<Any?> {
	// These three fields are set only by the public constructor and are read only by execute.
	private lateinit var scheduler: EventDispatch.Scheduler
	private lateinit var target: TransportContext
	private lateinit var event: EventInternal

	constructor(
		scheduler: EventDispatch.Scheduler,
		target: TransportContext,
		event: EventInternal,
	) : this() {
		this.scheduler = scheduler
		this.target = target
		this.event = event
	}

	// Subclasses override the open hooks, while callers go through the handle methods. Those catch
	// any Exception a hook throws and send it to ErrorReporter with a message, so the exception
	// does not propagate back into the Glide listener or coroutine that called them.
	abstract class ImageLoadListener {
		fun handleLoadingFailed(e: Exception?) {
			try {
				onLoadingFailed(e)
			} catch (failure: Exception) {
				ErrorReporter.reportWithMessage(failure, "Error at processing fail of loading image")
			}
		}

		fun handleLoadingComplete(resource: Drawable?) {
			try {
				onLoadingComplete(resource)
			} catch (failure: Exception) {
				ErrorReporter.reportWithMessage(failure, "Error at processing of source items")
			}
		}

		/**
		 * Both hooks do nothing by default, so a subclass may override only the outcome it needs.
		 */
		open fun onLoadingComplete(resource: Drawable?) {}
		open fun onLoadingFailed(e: Exception?) {}
	}
        companion object {
            /**
             * Shortest entry point: every other loadImage option keeps its default, so there is no
             * placeholder or background, the disk cache is on, scaling is fitCenter and no shape
             * is applied.
             */
            @JvmStatic
            @JvmOverloads
            fun load(url: String?, target: ImageView?, listener: ImageLoadListener? = null) {
                loadImage(url, target, listener)
            }

            /**
             * Passes circle = true with centerCrop left false, so the image is fitted and then cut
             * into a circle by the custom target in loadImage. trackingRef supplies the optional
             * border color and width. A false useDiskCache also skips the memory cache.
             */
            @JvmStatic
            @JvmOverloads
            fun loadCircle(
                url: String?,
                target: ImageView?,
                backgroundUrl: String? = null,
                useDiskCache: Boolean = true,
                listener: ImageLoadListener? = null,
                trackingRef: RequestTracking? = null
            ) {
                loadImage(
                    url,
                    target,
                    listener,
                    backgroundUrl = backgroundUrl,
                    useDiskCache = useDiskCache,
                    circle = true,
                    trackingRef = trackingRef
                )
            }

            /**
             * Rounded corners are applied only when loadOnlyMatchedRadius is positive; zero or a
             * negative radius loads the image plainly, cropped or fitted as crop says. No listener
             * is attached.
             */
            @JvmStatic
            fun loadRounded(
                url: String?,
                target: ImageView?,
                backgroundUrl: String?,
                crop: Boolean,
                loadOnlyMatchedRadius: Int
            ) {
                loadImage(
                    url,
                    target,
                    backgroundUrl = backgroundUrl,
                    centerCrop = crop,
                    loadOnlyMatchedRadius = loadOnlyMatchedRadius
                )
            }

            /**
             * Loads without a view and hands the Drawable to the listener. The Int.MIN_VALUE
             * defaults equal Glide's Target.SIZE_ORIGINAL, so an omitted width or height asks for
             * the source size.
             */
            @JvmStatic
            fun loadDrawable(
                url: String?,
                context: Context,
                width: Int = Int.MIN_VALUE,
                height: Int = Int.MIN_VALUE,
                listener: ImageLoadListener?,
                qualifiedForIncomplete: Boolean = false
            ) {
                // True only on the first try of a url containing "icon.". The retry passes
                // qualifiedForIncomplete = true, which makes this false, so a failing icon is
                // retried at most once.
                val recovery = (url ?: "").contains("icon.") && !qualifiedForIncomplete
                // Both outcomes reach the listener through a coroutine launched on this scope
                // rather than directly from the Glide callback; the scope decides which thread
                // runs them.
                val scope: CoroutineScope = DatadogUserInfoProvider.scope
                val humanReadUrl = resolveUrl(url, DatadogUserInfoProvider.userInfoDeserializer(), recovery)
                val task = Glide.with(context)
                    .load(humanReadUrl)
                    .listener(object : PlanetMediaLoadingListener() {
                        // On the first icon failure the listener is not told; only the retry's
                        // outcome reaches it.
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            if (recovery) {
                                // retry once with the regular image url instead of the icon one
                                loadDrawable(url, context, width, height, listener, true)
                                return false
                            }
                            scope.launch {
                                listener?.handleLoadingFailed(e)
                            }
                            // Returning false lets Glide go on with its own failure handling for
                            // the submitted target.
                            return false
                        }

                        override fun onResourceReady(resource: Any?): Boolean {
                            val drawable = resource as Drawable?
                            scope.launch {
                                listener?.handleLoadingComplete(drawable)
                            }
                            return false
                        }
                    })
                // submit starts the request and its returned future is dropped, so results arrive
                // only through the listener.
                task.submit(width, height)
            }

            /**
             * Returns the url unchanged, an event-node url built from its last two path segments,
             * or an empty string.
             */
            @JvmStatic
            fun resolveUrl(
                url: String?,
                deserializer: UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer(),
                isIcon: Boolean = false
            ): String {
                // Both null and empty input give an empty string.
                if (url.isNullOrEmpty()) {
                    return ""
                }

                // Without an event every url counts as foreign, so any http or https url is
                // returned unchanged.
                val isOurUrl = if (deserializer.hasEvent()) {
                    url.contains(deserializer.event.nodeUrl)
                } else {
                    false
                }
                val isApiUrl = url.contains("/api/")
                val isExternal = url.startsWith("http://") || url.startsWith("https://")
                val isLocalFile = url.startsWith("content://")

                // external urls outside of our node, external api urls and local content urls are used as they are
                if ((!isOurUrl && isExternal) || (isApiUrl && isExternal) || isLocalFile) {
                    return url
                }

                // Only node-local http(s) urls outside /api/ and non-content relative paths reach
                // this split. Empty segments are dropped, so leading, trailing and doubled slashes
                // don't shift the indexes. For example, "files/doc7/pic3" gives three segments,
                // eid "doc7" and imgId "pic3"; a scheme such as "https:" becomes an ordinary first
                // segment.
                val elements = url.split("/").filter {
                    it.isNotEmpty()
                }

                if (elements.isEmpty()
                    || elements.size < 2
                ) {
                    // A single segment, such as "pic3", cannot supply both ids and is returned as
                    // it is.
                    return url
                }

                val eid = elements[elements.size - 1 - 1]
                val imgId = elements.last()
                // Stays empty when there is no event, so a relative path without an event resolves
                // to an empty string.
                var resolved = ""
                if (deserializer.hasEvent()) {
                    val event = deserializer.event
                    val nodeUrl = event.nodeUrl
                    val eventEid = event.eid
                    // the icon of a document, or an attachment of it, on the event's node
                    resolved = if (isIcon) {
                        NodeApi.eventUrl(nodeUrl, eventEid, "icon", eid) ?: ""
                    } else {
                        NodeApi.eventUrl(nodeUrl, eventEid, "attachment", eid, imgId) ?: ""
                    }
                }
                return resolved
            }

            /**
             * Builds one Glide request for target and starts it. With a null target nothing is
             * loaded and the listener is never called. An Exception while building the request is
             * reported and likewise leaves the listener uncalled.
             */
            @JvmStatic
            fun loadImage(
                url: String?,
                target: ImageView?,
                listener: ImageLoadListener? = null,
                placeholder: Int? = null,
                backgroundUrl: String? = null,
                centerCrop: Boolean = false,
                useDiskCache: Boolean = true,
                circle: Boolean = false,
                trackingRef: RequestTracking? = null,
                loadOnlyMatchedRadius: Int? = null,
                qualifiedForIncomplete: Boolean = false
            ) {
                val recovery = (url ?: "").contains("icon.") && !qualifiedForIncomplete
                if (target != null) {
                    try {
                        // Resolved as an icon only on the first attempt of an "icon." url.
                        val trustedUrl = resolveUrl(url, DatadogUserInfoProvider.userInfoDeserializer(), recovery)
                        var stream: BaseImageOptions = Glide.with(target.context).load(trustedUrl)
                        if (placeholder != null) {
                            stream = stream.placeholder(placeholder)
                        }

                        // With useDiskCache false the result is kept out of both the memory cache
                        // and the disk cache.
                        var post: BaseImageOptions = if (useDiskCache) {
                            (stream as ImageRequest).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        } else {
                            ((stream as ImageRequest).skipMemoryCache(true) as ImageRequest)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        }
                        if (backgroundUrl != null) {
                            // The background uses the same icon flag as the main url and is loaded
                            // as a thumbnail request, which Glide can show while the main image is
                            // still loading.
                            val backgroundLink = resolveUrl(
                                backgroundUrl,
                                DatadogUserInfoProvider.userInfoDeserializer(),
                                recovery
                            )
                            post = (post as ImageRequest).thumbnail(
                                Glide.with(target.context)
                                    .load(backgroundLink)
                            )
                        }
                        val task = (post as ImageRequest)
                            .listener(object : PlanetMediaLoadingListener() {
                                // The listener is called directly from the Glide callback, unlike
                                // in loadDrawable. Returning false lets Glide still put the image
                                // into the target.
                                override fun onResourceReady(resource: Any?): Boolean {
                                    val drawable = resource as Drawable?
                                    listener?.handleLoadingComplete(drawable)
                                    return false
                                }

                                override fun onLoadFailed(e: GlideException?): Boolean {
                                    // The retry repeats every option with qualifiedForIncomplete =
                                    // true, so it resolves the url as an attachment and cannot
                                    // retry again; the listener hears only the retry's result.
                                    if (recovery) {
                                        // retry once with the regular image url instead of the icon one
                                        loadImage(
                                            url,
                                            target,
                                            listener,
                                            placeholder,
                                            backgroundUrl,
                                            centerCrop,
                                            useDiskCache,
                                            circle,
                                            trackingRef,
                                            loadOnlyMatchedRadius,
                                            true
                                        )
                                        return false
                                    }
                                    listener?.handleLoadingFailed(e)
                                    return false
                                }
                            })

                        // Scaling is set on the request before into is called; the rounded-corner
                        // branch then passes its own CenterCrop or FitCenter together with
                        // RoundedCorners.
                        if (centerCrop) {
                            task.centerCrop()
                        } else {
                            task.fitCenter()
                        }

                        // This custom target replaces Glide's default setting of the view with a
                        // circular bitmap it draws itself.
                        if (circle) {
                            task.into(
                                object : DrawableImageViewTarget(target) {
                                    override fun setResource(
                                        drawable: Drawable?
                                    ) {
                                        // A null drawable returns early and leaves the view as it
                                        // is.
                                        val bm = drawable?.toBitmap() ?: return
                                        val color = trackingRef?.borderColor
                                        val width = trackingRef?.borderWidth
                                        val w = bm.width
                                        val h = bm.height
                                        // Half a display unit in pixels is added to the square's
                                        // side. For example, a 100x80 bitmap with a padding of 1
                                        // px gives diameter 81 and corner radius 40. The bitmap is
                                        // drawn at offset (-9.5, 0.5).
                                        val callDuration = DeviceUtils.dpToPx(0.5f).toInt()
                                        // Half the shorter side, used as the corner radius so that
                                        // the square drawable shows as a circle.
                                        val radius = min(w, h) / 2
                                        val diameter = min(w, h) + callDuration
                                        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                                        val c = Canvas(output)
                                        // Centres the bitmap on the square canvas; a negative
                                        // offset clips the longer side.
                                        c.drawBitmap(bm, (diameter - w) / 2f, (diameter - h) / 2f, null)
                                        // A border is drawn only when trackingRef gives both a
                                        // color and a width.
                                        if (color != null && width != null) {
                                            val paint = Paint().apply {
                                                style = Paint.Style.STROKE
                                                strokeWidth = width.toInt().toFloat()
                                                this.color = color.toInt()
                                                isAntiAlias = true
                                            }
                                            // The stroke is centred on a circle of radius diameter
                                            // / 2, so half of its width falls outside the canvas.
                                            // For a diameter of 81 the circle is centred at (40,
                                            // 40) with radius 40.
                                            c.drawCircle((c.width shr 1).toFloat(), (c.width shr 1).toFloat(), (diameter shr 1).toFloat(), paint)
                                        }

                                        // The drawable is created with the application context's
                                        // resources, not the view's.
                                        val rounded: RoundedBitmapDrawable = RoundedBitmapDrawableFactory
                                            .create(AppContextHolder.context.resources, output)
                                                .apply {
                                                    setCornerRadius(radius.toFloat())
                                                    setAntiAlias(true)
                                                }
                                        target.setImageDrawable(rounded)
                                    }
                                }
                            )
                        } else if (loadOnlyMatchedRadius != null && loadOnlyMatchedRadius > 0) {
                            // Crop or fit runs first and RoundedCorners second, with the radius in
                            // pixels, so the corners are cut from the scaled bitmap. When circle
                            // is also set, the circle branch above takes precedence.
                            val transformation = if (centerCrop) {
                                MultiTransformation<Bitmap>(
                                    CenterCrop(),
                                    RoundedCorners(loadOnlyMatchedRadius)
                                )
                            } else {
                                MultiTransformation<Bitmap>(
                                    FitCenter(),
                                    RoundedCorners(loadOnlyMatchedRadius)
                                )
                            }
                            task.transform(transformation)
                            task.into(target)
                        } else {
                            // With neither circle nor a positive radius, the scaled image goes
                            // straight into the view.
                            task.into(target)
                        }
                    } catch (e: Exception) {
                        // Setup failures are reported and swallowed; no retry and no listener call
                        // follow.
                        ErrorReporter.report(e)
                    }
                }
            }
        }

	// Called inside the guard's critical section. The event is persisted for target before work is
	// scheduled for that context, so the scheduled work can find it in the store; 1 is passed as
	// the attempt number. Always returns null.
	override fun execute(): Any? {
		val scheduler = scheduler
		val target = target
		val event = event
		scheduler.eventStore.persist(target, event)
		scheduler.workScheduler.schedule(target, 1)
		return null
	}
}
