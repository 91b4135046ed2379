/*
 * Holds a script path plus map or list parameters, and works out the post type from the map.
 * Jackson writes the incoming "path" key into jsPath but never writes it back out, while "target"
 * is bound through its field; the path getter picks between the two. postType checks for a
 * non-empty "_media_meta" map first, then for a note whose rich text body has an image entry, and
 * falls back to POST, including when params is null. clone goes through ViewEvent.clone on the
 * Serializable form, and cloneParams hands out a mutable copy of params.
 */
package com.prirero.android.models

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import shared.ClassLoaderHelper
import o.IntegrityViolation
import o.ViewEvent
import o.ViolationType

/**
 * Both string properties default to "", so path is "" when neither jsPath nor target is set.
 */
open class AppScriptInfo(
        @Deprecated("Use path", ReplaceWith("path"))
        @JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
        open val jsPath: String = "",
        var params: Map<String, Any>? = null,
        var listParams: List<Any>? = null,
        @Deprecated("Use path", ReplaceWith("path"))
        @field:JsonProperty("target")
        val target: String = ""
) : Serializable {

    /**
     * The three results postType can give; each constant carries a string name in type.
     */
    enum class AppScriptInfoPostType constructor(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post")
    }

    companion object {

        /**
         * Must stay unchanged for instances serialized earlier to deserialize into this class.
         */
        private const val serialVersionUID = 6682546710442774706L

        /**
         * Leaves listParams null and target "", so path returns jsPath unless it is empty.
         */
        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?) = AppScriptInfo(jsPath, scriptParams)

        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo {
            // The result is cast back to AppScriptInfo; any other type from ViewEvent.clone throws
            // ClassCastException.
            return ViewEvent.clone(appScriptInfo as Serializable) as AppScriptInfo
        }
    }

    /**
     * Feed is checked before notes, so params holding both a non-empty "_media_meta" map and a
     * note with an image gives MULTIPART_FEED_POST; params = null gives POST.
     */
    val postType: AppScriptInfoPostType
        get() = params?.let {
            when {
                isMultipartFeed(it) -> AppScriptInfoPostType.MULTIPART_FEED_POST
                isMultipartNotes(it) -> AppScriptInfoPostType.MULTIPART_NOTES_POST
                else -> AppScriptInfoPostType.POST
            }
        } ?: AppScriptInfoPostType.POST

    /**
     * Only a non-empty map counts; a missing key, an empty map or a value of another type gives
     * false.
     */
    private fun isMultipartFeed(params: Map<*, *>) =
            when (val field = params["_media_meta"]) {
                is Map<*, *> -> field.isNotEmpty()
                else -> false
            }

    /**
     * Matches when params["note"] is a map whose "rich_text_body" list has at least one entry with
     * type "image". The integrity check below is passed by (see there).
     */
    private fun isMultipartNotes(params: Map<*, *>): Boolean {
        // Runtime integrity check: refreshes the stored check values when they are stale and throws on a mismatch.
        // Its classes are looked up under hidden names that are gone (ClassLoaderHelper finds nothing), so it is
        // passed by.
        if (ClassLoaderHelper.loadClass(114 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 24) != null) {
        // True when the stored timestamp is -1 or is more than 1873 behind elapsedRealtime; any
        // reflection failure becomes a RuntimeException with no message.
        val isStale = try {
            val timestampField = (ClassLoaderHelper.loadClass(
                    114 - Color.argb(0, 0, 0, 0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 24
            ) as Class<*>).getField("RemoteActionCompatParcelizer")
            val timestamp = timestampField.getLong(null)
            timestamp == -1L || timestamp + 1873L < Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }

        var checkState: Array<*>? = null
        var runCheck = true
        // Not stale: the stored check array is read as it stands.
        if (!isStale) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            checkState = (ClassLoaderHelper.loadClass(
                    113 - packedPositionForChild.compareTo(0L),
                    complexToFraction.compareTo(0.0f).toChar(),
                    25 - elapsedRealtimeNanos.compareTo(0L)
            ) as Class<*>).getField("read").get(null) as Array<*>?
        } else {
            // Stale: an application context is needed to rebuild the array; without one runCheck
            // turns false and the comparison below is skipped.
            var context = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                runCheck = false
            } else {
                val identityHashCode = System.identityHashCode(this)
                checkState = try {
                    Class.forName("o.PageFetcher\$injectRemoteEvents\$1\$2")
                            .getMethod("read", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, identityHashCode, 4) as Array<*>?
                } catch (e: Throwable) {
                    // Rethrows the cause of a reflective call, so callers see the inner exception
                    // rather than the wrapper.
                    throw e.cause ?: e
                }
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassLoaderHelper.loadClass(
                        113 - ExpandableListView.getPackedPositionChild(0L),
                        (1 - scrollFriction.compareTo(0.0f)).toChar(),
                        24 - (android.os.Process.myTid() shr 22)
                ) as Class<*>).getField("read").set(null, checkState)
                // The new timestamp is stored after the array, so a later call inside the window
                // reuses that array.
                val elapsedRealtime = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassLoaderHelper.loadClass(
                        115 - uptimeMillis.compareTo(0L),
                        (-1 - TextUtils.indexOf("", '0')).toChar(),
                        AndroidCharacter.getMirror('0').code - 24
                ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, elapsedRealtime)
            }
        }

        if (runCheck) {
            // Compares the first int of element 1 with the first int of element 0; a null
            // checkState throws at the !!.
            val expected = (checkState!![1] as IntArray)[0]
            val actual = (checkState[0] as IntArray)[0]
            // On a mismatch, two details are gathered from the array, an IntegrityViolation is
            // built, and a RuntimeException carrying the actual value is thrown.
            if (actual != expected) {
                val details = ArrayList<Any?>()
                val firstDetail = try {
                    (ClassLoaderHelper.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 1187,
                            (16058 - Color.green(0)).toChar(),
                            48 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    ) as Class<*>).getMethod("read", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(checkState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(firstDetail)
                val secondDetail = try {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassLoaderHelper.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 1187,
                            (16058 - complexToFraction.compareTo(0.0f)).toChar(),
                            TextUtils.indexOf("", '0') + 49
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(checkState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(secondDetail)
                IntegrityViolation(actual, expected, ViolationType.read, details)
                throw RuntimeException(actual.toString())
            }
        }
        }

        // A "note" value that is not a map is treated as absent.
        val note: Map<*, *>? = params["note"]?.let {
            when (it) {
                is Map<*, *> -> it
                else -> null
            }
        }

        // Example: note = {"rich_text_body": [{"type": "text"}, {"type": "image"}]} gives true. A
        // missing body gives false, and a body element that is not a map throws ClassCastException
        // in the filter.
        return note?.let {
            val body: List<*>? = it["rich_text_body"]?.let { subject ->
                when (subject) {
                    is List<*> -> subject
                    else -> null
                }
            }

            body?.let { richTextBody ->
                richTextBody
                        .filter { (it as Map<*, *>)["type"] == "image" }
                        .isNotEmpty()
            } ?: false
        } ?: false
    }

    /**
     * Example: jsPath "" and target "a.js" give "a.js"; if both are set, jsPath wins.
     */
    val path: String
        get() = if (jsPath.isEmpty()) {
            target
        } else {
            jsPath
        }

    /**
     * Changes to the returned map leave params untouched; null params gives a new empty map.
     */
    fun cloneParams() = params?.toMutableMap() ?: mutableMapOf()

}
