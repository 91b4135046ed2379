/*
 * Builds Android share intents from a map of items or from a single image URL, and launches a
 * system chooser for them. shareExternal and shareImage each launch a coroutine on the injected
 * scope. Inside it, cacheFileAndGetUri turns a remote image URL into a content Uri, and
 * grantUriPermissions lets every activity that resolves the chooser read those files.
 * cacheFileAndGetUri fetches over the network on the injected dispatcher and turns exceptions into
 * a logged null, so callers simply drop that file. The chooser is started only when
 * FeatureFlags.isEnabled() returns true.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import shared.FeatureFlags
import common.FileStorage
import androidx.core.content.FileProvider
import o.DatadogUserInfoProvider as ServiceLocator
import o.DatadogUserInfoProvider.application as app
import common.fixProtocol
import common.AppLogger as log

class ShareHelper private constructor(
    val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * The public no-argument constructor supplies the core scope, and Dispatchers.IO for
     * downloads.
     */
    constructor() : this(core.PrireRoCore.prireRoScope, Dispatchers.IO)

    /**
     * Subdirectory under the chosen cache root where downloaded files are written.
     */
    private val cacheDirName = "cache_files"

    /**
     * Reads "title" for the chooser title and "data", which is either one item map or a list of
     * them. Every item must be a Map<String, Any>, or the unchecked cast throws inside the
     * coroutine.
     */
    fun shareExternal(fragment: Fragment, m: Map<String, Any>) {
        scope.launch {
            val title = m["title"]?.toString() ?: ""

            val data = m["data"]
            val items: List<*> = when (data) {
                null -> emptyList<Any>()
                is List<*> -> data
                else -> listOf(data)
            }

            // The action follows the item count, not the file count. Two text items give
            // ACTION_SEND_MULTIPLE with no stream, while one image item gives ACTION_SEND with a
            // single EXTRA_STREAM.
            val intent = Intent(
                if (items.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
            )

            val text = StringBuilder()
            val shareFiles = ArrayList<Uri>()
            val mimeTypes = hashSetOf<String>()
            items.forEach {
                @Suppress("UNCHECKED_CAST")
                val i = SharedItem(it as Map<String, Any>)
                when(i.type) {
                    SharedItem.Type.TEXT -> {
                        text.append(i.content)
                        text.append("\n")
                    }
                    SharedItem.Type.URL -> {
                        if (i.content.isNotEmpty() && (i.content.endsWith(".jpg") ||
                                    i.content.endsWith(".png") ||
                                    i.content.endsWith(".jpeg"))) {
                            // A failed download returns null, and the item is dropped without
                            // adding any text in its place.
                            val uri = cacheFileAndGetUri(i.content, i.filename)
                            if (uri != null) {
                                shareFiles.add(uri)
                            }
                        } else {
                            text.append(i.content)
                            text.append("\n")
                        }
                    }
                    SharedItem.Type.IMAGE -> {
                        val uri = cacheFileAndGetUri(i.content, i.filename)
                        if (uri != null) {
                            shareFiles.add(uri)
                        }
                    }
                    else -> {}
                }
                // Mime types are collected for every item type, UNKNOWN included; empty strings
                // are skipped.
                if (i.mimeType.isNotEmpty()) {
                    mimeTypes.add(i.mimeType)
                }
            }

            if (text.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, text.toString())
            }

            if (shareFiles.isNotEmpty()) {
                if (intent.action == Intent.ACTION_SEND) {
                    intent.putExtra(Intent.EXTRA_STREAM, shareFiles[0])
                } else {
                    intent.putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM,
                        shareFiles
                    )
                }
                // Assignment replaces any earlier flags. The read grant travels with the intent,
                // while grantUriPermissions below covers the packages resolved for the chooser.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            if (mimeTypes.size > 1) {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            } else {
                intent.type = mimeTypes.firstOrNull() ?: "*/*"
            }

            val chooser = Intent.createChooser(intent, title)
            // Grants are issued before the chooser starts, so the picked target can already open
            // the cached files.
            grantUriPermissions(fragment, chooser, shareFiles)

            if (FeatureFlags.isEnabled()) {
                // Request code of the share chooser
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }

    /**
     * Downloads url with the shared HTTP client on the injected dispatcher and saves the body into
     * the cache directory under a name derived from name. It returns a FileProvider content Uri
     * for the saved file. It returns null on a non-successful response, a missing body or any
     * Exception.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun cacheFileAndGetUri(url: String, name: String): Uri? {
        return try {
            // The inner catch logs request failures and yields null. The outer catch covers
            // fixProtocol and the dispatch itself, and its return exits the whole function.
            val iS = try {
                url.fixProtocol().let {
                    withContext(dispatcher) {
                        try {
                            Request.Builder().url(it).build()
                                .let { request ->
                                    ServiceLocator.httpClient().newCall(request).execute()
                                }
                                .let { response ->
                                    if (!response.isSuccessful) {
                                        // Closing here releases the connection, because the body
                                        // stream is never handed on.
                                        response.close()
                                        null
                                    } else {
                                        response.body?.byteStream()
                                    }
                                }
                        } catch (t: Exception) {
                            log.e(t)
                            null
                        }
                    }
                }
            } catch (t: Exception) {
                log.e(t)
                return null
            }

            if (iS == null) {
                null
            } else iS.use {
                var fname = File(name).name
                if (fname.isNullOrEmpty() || fname == "." || fname == "..") {
                    fname = url.replace("/", "_")
                }

                // The external cache is used only when external storage is mounted and
                // externalCacheDir is non-null; otherwise the internal cacheDir is used.
                val cacheDir = File(
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        app.externalCacheDir ?: app.cacheDir
                    } else {
                        app.cacheDir
                    },
                    cacheDirName
                )

                // Fail if the cache dir doesn't exist and couldn't be created
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    // The outer catch logs this and returns null to the caller.
                    throw IOException("Unable to create dir: $cacheDirName")
                } else {
                    val file = FileStorage.saveStream(iS, fname, cacheDir)
                    // The file must sit under a path that the provider authority is configured
                    // for, or getUriForFile throws and the outer catch returns null.
                    FileProvider.getUriForFile(app, "com.example.app.fileprovider", file)
                }
            }
        } catch (t: Exception) {
            log.e(t)
            null
        }
    }

    fun shareImage(url: String, name: String, fragment: Fragment) {
        scope.launch {
            val uri = cacheFileAndGetUri(url, name) ?: return@launch

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, name)
                putExtra(Intent.EXTRA_TEXT, name)
                putExtra(Intent.EXTRA_STREAM, uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val chooser = Intent.createChooser(shareIntent, name)
            grantUriPermissions(fragment, chooser, listOf(uri))

            if (FeatureFlags.isEnabled()) {
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }

    /**
     * Missing keys become empty strings, so an item without "type" becomes UNKNOWN and one without
     * "content" has empty content.
     */
    internal class SharedItem(m: Map<String, Any>) {
        enum class Type(private val value: String) {
            TEXT("text"), URL("url"), IMAGE("image"), UNKNOWN("");

            companion object {
                /**
                 * Matching ignores case, so "Image" maps to IMAGE. A value that matches no
                 * constant, null included, returns UNKNOWN.
                 */
                fun fromValue(value: String?): Type {
                    for (e in values()) {
                        if (e.value.equals(value, true)) {
                            return e
                        }
                    }
                    return UNKNOWN
                }
            }
        }

        val type = Type.fromValue(m["type"]?.toString() ?: "")
        val mimeType = m["mime_type"]?.toString() ?: ""
        val content = m["content"]?.toString() ?: ""
        val filename = m["filename"]?.toString() ?: ""
    }

    /**
     * Only logs the uncaught exception. The key is supplied by the code that installs this
     * handler.
     */
    class ExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(
        key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            log.e(exception)
        }
    }

    companion object {
        @JvmStatic
        fun grantUriPermissions(fragment: Fragment, intent: Intent, uris: List<Uri>) {
            val context = fragment.context ?: return
            val resInfoList = context.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                ?: return

            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                uris.forEach { uri ->
                    context.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
        }
    }
}
