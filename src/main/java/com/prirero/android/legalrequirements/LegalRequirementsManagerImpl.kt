/*
 * Fetches legal content from the backend and keeps it on the device: per-brand legal requirement
 * lists, a bundle of HTML documents with PDF links, the PDF files themselves, and an event-list
 * document link. Every download is asynchronous. HTTP callbacks parse the body, then write the
 * result into encrypted SharedPreferences, the injected CachedLegalDocumentsStoreManager or the
 * cache directory. Only the legal requirements path reports back, posting to the caller on the
 * main thread. ETags for the document bundle and for each PDF are stored and sent back as
 * If-None-Match, and accepted requirement IDs for app and events are kept as string sets in the
 * same preferences.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LegalRequirementEvent

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale

import common.ApiConfig
import common.ApplicationHolder
import common.BuildInfo
import o.ErrorReporter
import shared.EventTracker as EventSink
import o.JsonHttpClient
import common.encryptedSharedPreferences

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * All request methods return at once; their results arrive later on OkHttp callback threads, and
 * only the legal requirements callbacks are moved to the main thread.
 */
class LegalRequirementsManagerImpl constructor(
    private val sharedPreferences: SharedPreferences = ENCRYPTED_SHARED_PREFERENCES.encryptedSharedPreferences(),
    private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {

    /**
     * Bound to the main looper, so every LoadLegalRequirementsCallback method runs on the main
     * thread even though responses are handled on OkHttp's threads.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Records a LegalRequirementEvent tagged with the caller's class name when the sink allows it,
     * then requests with an empty short code, which drops the short code from the URL.
     */
    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val eventSink = EventSink.getInstance()
        val event = LegalRequirementEvent(callerClassName)
        if (EventSink.shouldTrack(event)) eventSink.track(event)
        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * Same as getLegalRequirementsForBrand, but the short code picks a narrower URL and its own
     * storage key.
     */
    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val eventSink = EventSink.getInstance()
        val event = LegalRequirementEvent(callerClassName)
        if (EventSink.shouldTrack(event)) eventSink.track(event)
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Failures from onFailure go straight to the caller, so the stored copy is left as it was.
     * Responses go through storingCallback instead, so a success or a missing result overwrites
     * the stored list before the caller is told. MalformedURLException and
     * CharacterCodingException from getAsync are only reported; the callback receives no call for
     * them.
     */
    fun makeLegalRequirementsRequest(
        brand: String,
        shortCode: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback
    ) {
        val requestUrl = getLegalRequirementsUrl(brand, shortCode)
        val client = JsonHttpClient(requestUrl, headers)
        // What a download brings (none, when the brand has none) is stored before the caller hears of it.
        val storingCallback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                storeLegalRequirements(brand, shortCode, legalRequirements)
                callback.onDownloadSuccess(legalRequirements)
            }

            override fun onDownloadMissing() {
                storeLegalRequirements(brand, shortCode, arrayListOf())
                callback.onDownloadMissing()
            }

            override fun onDownloadFailed(error: Throwable) = callback.onDownloadFailed(error)
        }
        try {
            client.getAsync(
                        null,
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                mainHandler.post { callback.onDownloadFailed(e) }
                            }

                            override fun onResponse(call: Call, response: Response) {
                                manageResponseErrorCode(response, storingCallback)
                            }
                        })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Builds a new map on every read, so a caller can add If-None-Match to its copy without that
     * header reaching other requests. The cast holds because the map is created as a HashMap.
     */
    val headers: HashMap<String, String>
        get() {
            val defaultLocale: String = localeDefaultWithDashInsteadOfUnderscore
            val headers: MutableMap<String, String> = HashMap()
            headers["Accept-Language"] = defaultLocale
            headers["platform"] = PLATFORM_HEADER

            return headers as HashMap<String, String>
        }

    /**
     * The key joins prefix, brand, '/' and short code; for brand "b" and short code "" it is
     * "sisii16_legal_requirements_b/". getStoredLegalRequirements must build the same key. apply()
     * writes asynchronously, and the list is saved as a JSON string.
     */
    fun storeLegalRequirements(brand: String, shortCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_REQUIREMENTS_PREF + brand + '/' + shortCode, ObjectMapperFactory.create().writeValueAsString(legalRequirements))
        editor.apply()
    }

    /** The copy stored from the last download of the brand's (and short code's) legal requirements, as new objects; none before one. */
    fun getStoredLegalRequirements(brand: String, shortCode: String = ""): ArrayList<LegalRequirement> {
        // With no stored value there is nothing to parse, so an empty list is returned; a stored
        // string that no longer maps to LegalRequirement is reported and also yields an empty
        // list.
        val stored = sharedPreferences.getString(LEGAL_REQUIREMENTS_PREF + brand + '/' + shortCode, null) ?: return arrayListOf()
        return try {
            ObjectMapperFactory.create().readValue(stored, object : TypeReference<ArrayList<LegalRequirement>>() {})
        } catch (e: Exception) {
            showErrorLog(e)
            arrayListOf()
        }
    }

    /**
     * Brand "b" with short code "s" gives the base URL + "legal/requirements/b/s"; with an empty
     * short code it gives the base URL + "legal/requirements/b".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {

        return if (shortCode.isNotEmpty()) {
            ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + '/' + shortCode
        } else
            ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
    }

    /**
     * Locale.toString() joins language and country with '_'; Accept-Language expects '-', so en_US
     * becomes "en-US".
     */
    val localeDefaultWithDashInsteadOfUnderscore: String
        get() = Locale.getDefault().toString().replace('_', '-')

    /**
     * Runs on the OkHttp thread, where the body is parsed, and hands only the parsed list to the
     * main thread. Because of this the response can be closed at the end without waiting for the
     * posted callbacks. A 200 with an unreadable body counts as a failure. A 200 with an empty
     * list counts as missing, the same as 404, so an empty list gets stored for that key.
     */
    private fun manageResponseErrorCode(
        response: Response,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback
    ) {

        when (response.code) {
            200 -> {
                val requirements: ArrayList<LegalRequirement>? = parseLegalRequirementsResponse(response)

                if (requirements == null)
                    mainHandler.post { callback.onDownloadFailed(Throwable("Unreadable legal requirements response")) }
                else if (requirements.isEmpty())
                    mainHandler.post { callback.onDownloadMissing() }
                else
                    mainHandler.post { callback.onDownloadSuccess(requirements) }
            }
            404 -> mainHandler.post { callback.onDownloadMissing() }
            500 -> mainHandler.post {
                callback.onDownloadFailed(
                    Throwable("500 - Internal Server error")
                )
            }
            else -> mainHandler.post {
                callback.onDownloadFailed(
                    Throwable("Unknown fail reason. http code:" + response.code)
                )
            }
        }

        // Reached on every branch. Only parsed data is captured by the posted lambdas, so closing
        // here does not affect them.
        closeResponse(response)
    }

    /**
     * Nothing is returned to the caller; the result only lands in cachedStoreManager and
     * preferences. Before any ETag is stored, If-None-Match is sent as an empty string.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val eventSink = EventSink.getInstance()
        val event = LegalRequirementEvent(callerClassName)
        if (EventSink.shouldTrack(event)) eventSink.track(event)

        val requestUrl = getCachedLegalDocumentsUrl(brand)
        val headers = headers
        headers["If-None-Match"] = getCachedDocumentLegalUrlETag()
        val client = JsonHttpClient(requestUrl, headers)
        val extraHeader: MutableMap<String, String> = HashMap()
        // The map is passed as getAsync's first argument, keyed by the android_version constant,
        // carrying the app's version name.
        extraHeader[ANDROID_VERSION_GET_PARAM] = BuildInfo.VERSION_NAME

        try {
            client.getAsync(extraHeader, object : Callback {
                        override fun onFailure(call: Call, exception: IOException) {
                            showErrorLog(exception)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            manageCachedLegalDocumentResponse(response, cachedStoreManager)
                        }
                    })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * The order on 200 matters. The store is cleared first, so documents the server no longer
     * lists disappear. The new ETag is saved only after the contents, and the PDF downloads use
     * the freshly stored links. A null body parses to two empty lists, which still clears the
     * store. A 304 changes nothing, and other codes are only reported.
     */
    fun manageCachedLegalDocumentResponse(
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        when (response.code) {
            200 -> {
                // A body that cannot be read keeps the stored documents and ETag.
                val linksObject = parseCachedLegalDocumentResponse(response) ?: return closeResponse(response)
                val linksData = linksObject.first
                val pdfLinks = linksObject.second
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(linksData, cachedStoreManager)
                storeCachedLegalPdfLinks(pdfLinks, cachedStoreManager)
                // An empty string is stored when the response has no ETag, so the next request
                // sends an empty If-None-Match.
                storeCachedDocumentLegalUrlETag(response.headers("etag").firstOrNull() ?: "")
                makePdfDocumentRequest(pdfLinks, cachedStoreManager)
            }
            304 -> ErrorReporter.log(
                "No data changes on the server"
            )
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }

        closeResponse(response)
    }

    /**
     * Same request shape as the cached-documents call but without If-None-Match, so every 200
     * rewrites the stored link.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val requestUrl = getEventListLegalDocumentsUrl(brand)
        val client = JsonHttpClient(requestUrl, headers)
        val extraHeader: MutableMap<String, String> = HashMap()
        extraHeader[ANDROID_VERSION_GET_PARAM] = BuildInfo.VERSION_NAME

        try {
            client.getAsync(extraHeader, object : Callback {
                        override fun onFailure(call: Call, exception: IOException) {
                            showErrorLog(exception)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            manageEventListLegalDocumentResponse(response)
                        }
                    })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Each PDF gets its own fresh header map and its own asynchronous call. Responses can
     * therefore arrive in any order, and each one is handled independently by
     * manageCachedPdfDocumentResponse.
     */
    fun makePdfDocumentRequest(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {

        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)
            val headers = headers
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)

            // Stops at the first PDF whose stored ETag is NO_ETAG
            if (eTag != NO_ETAG) headers["If-None-Match"] =
                eTag else return

            val client = JsonHttpClient(cachedLegalPdfLink.pdfUrl, headers)

            try {
                client.getAsync(null, object : Callback {
                            override fun onFailure(call: Call, exception: IOException) {
                                showErrorLog(exception)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                manageCachedPdfDocumentResponse(
                                    cachedLegalPdfLink,
                                    response,
                                    cachedStoreManager
                                )
                            }
                        })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * savePdfFileOnCacheDir writes only for 2xx responses. A 304 or an error therefore keeps the
     * existing file and ETag. On success, the first etag header is stored, or NO_ETAG when the
     * response has none.
     */
    fun manageCachedPdfDocumentResponse(
        cachedLegalPdfLink: CachedLegalPdfLink,
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        savePdfFileOnCacheDir(pdfName, response)
        if (!response.isSuccessful) return closeResponse(response)

        if (response.header("etag") != null) {
            storeCachedPdfLegalUrlETag(
                cachedStoreManager,
                pdfName,
                response.headers("etag")[0]
            )
        } else {
            storeCachedPdfLegalUrlETag(
                cachedStoreManager,
                pdfName,
                NO_ETAG
            )
        }
    }

    /**
     * The language is combined with the last path segment of the URL. For language "en" and a URL
     * ending in "docs/terms.pdf" this gives "en_terms.pdf". A query string stays attached, and a
     * trailing '/' leaves "en_".
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language  + '_' + cachedLegalPdfLink.pdfUrl.split("/")
            .last()
    }

    /**
     * The name comes from server data, so the target is checked against the cache directory before
     * anything is written. For example, a language of "../x" resolves to a path above the
     * directory and is rejected with a report.
     */
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val pdfStream: InputStream? = if (response.isSuccessful) response.body?.byteStream() else null
        val baseDir = cacheDir
        val file = File(baseDir, pdfName)
        if (!isInsideDirectory(baseDir, file)) {
            showErrorLog(IOException("PDF name resolves outside the cache directory: $pdfName"))
            return
        }
        if (pdfStream != null) file.copyInputStreamToFile(pdfStream)
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparison. The appended separator
     * stops base "/c" from accepting "/c2/f". It also means the directory itself does not count as
     * inside.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath.startsWith(prefix)
    }

    /**
     * Read on every access, so the chosen directory can switch between external and internal when
     * the storage state changes. Writers and readers of the PDFs must use this same getter. When
     * external storage is mounted but externalCacheDir is null, the internal cache is used.
     */
    val cacheDir: File
        get() {
            val application = ApplicationHolder.application().applicationContext
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                application.externalCacheDir ?: application.cacheDir
            else
                application.cacheDir
        }

    /**
     * The links are stored under the app identifier from brandingName, not under the brand that
     * was requested.
     */
    fun storeCachedLegalPdfLinks(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val brandingName = brandingName
        cachedStoreManager.storePdfLinks(
                brandingName,
                cachedLegalPdfLinks.toTypedArray()
            )
    }

    val brandingName: String
        get() = ApplicationHolder.application().appIdentifier()

    /**
     * On 200, a body without a non-null "url" field stores "", which replaces any earlier link.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> storeEventListLegalDocumentLink(parseEventListLegalDocumentResponse(response))
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }

        closeResponse(response)
    }

    /**
     * Returns "" when there is no body or no usable "url" field. Non-text values go through
     * asText(). Parse errors propagate to the caller.
     */
    @Throws(IOException::class)
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var eventListDocumentUrl = ""

        if (response.body != null) {
            val mapper = ObjectMapperFactory.create()
            val root = mapper.readValue<JsonNode>(response.body!!.string(), JsonNode::class.java)

            if (root.hasNonNull("url")) {
                eventListDocumentUrl = root["url"].asText()
            }
        }

        return eventListDocumentUrl
    }

    /**
     * Returns null only when reading or mapping throws; the caller uses that to keep the old data.
     * A missing body is reported but still yields a pair of empty lists.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>? {
        var linksData = arrayListOf<CachedLegalDocumentLink>()

        var pdfLinks = arrayListOf<CachedLegalPdfLink>()

        if (response.body != null) {
            try {
                val mapper = ObjectMapperFactory.create()
                val cachedLegalDocumentsContainer: CachedLegalDocumentsContainer =
                    mapper.readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)
                linksData =
                    parseCachedLegalDocumentLinks(cachedLegalDocumentsContainer.listOfLinks)
                pdfLinks =
                    parseCachedLegalPdfLinks(cachedLegalDocumentsContainer.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
                return null
            }

        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }

        return Pair(linksData, pdfLinks)
    }

    /**
     * Each field of the object becomes one link, named by the field key, with its value parsed as
     * translations. For example, {"terms": {"en": "<p>…</p>"}} gives one link named "terms" with
     * one entry for "en". Order follows the JSON, and a node that is not an object yields no
     * links.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val linksData: ArrayList<CachedLegalDocumentLink> = arrayListOf()

        val linksNames = listOfLinksJsonNode.fields().iterator()
        while (linksNames.hasNext()) {
            val link = linksNames.next()
            val key = link.key
            val value = link.value
            val htmlDataList = parseCachedLegalDocumentData(value)
            val cachedLegalDocumentLink = CachedLegalDocumentLink(key, htmlDataList)
            linksData.add(cachedLegalDocumentLink)
        }
        return linksData
    }

    /**
     * Each field name pairs with its value's asText(). Numbers become their text form, and nested
     * objects become "".
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val htmlDataList: ArrayList<CachedLegalDocumentData> = arrayListOf()

        val htmlTranslations = htmlDataTranslationsJsonNode.fields().iterator()
        while (htmlTranslations.hasNext()) {
            val stringStringEntry = htmlTranslations.next()
            val key = stringStringEntry.key
            val value = stringStringEntry.value.asText()
            htmlDataList.add(CachedLegalDocumentData(key, value))
        }
        return htmlDataList
    }

    /**
     * A missing listOfPdf gives an empty list, so no PDFs are stored or requested. Each field name
     * and its text are passed, in that order, to the CachedLegalPdfLink constructor.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        val pdfLinks: ArrayList<CachedLegalPdfLink>
        if (listOfPdfJsonNode != null) {
            pdfLinks = arrayListOf()

            val pdfNames = listOfPdfJsonNode.fields().iterator()
            while (pdfNames.hasNext()) {
                val pdf = pdfNames.next()
                val key = pdf.key
                val value = pdf.value.asText()
                val cachedLegalPdfLink = CachedLegalPdfLink(key, value)
                pdfLinks.add(cachedLegalPdfLink)
            }
        } else {
            pdfLinks = ArrayList(0)
        }
        return pdfLinks
    }

    fun storeCachedLegalDocumentLinks(
        cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (cachedLegalDocumentLink in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    /**
     * Returns "" until a link has been stored.
     */
    fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(eTag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, eTag)
        editor.apply()
    }

    /**
     * The null check only satisfies the type; the default already makes the result "" before the
     * first store.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * putStringSet replaces the whole stored set; it does not merge with the earlier IDs.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * SharedPreferences forbids changing the set it returns, so a copy is handed out. The result
     * is never null, and it is empty before the first store.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String>? {
        val acceptedSavedIds = sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        return HashSet(acceptedSavedIds ?: emptySet())
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Same copying rule as the app IDs; after clearEventLegalRequirementsAcceptedIds it returns an
     * empty set.
     */
    override fun getEventLegalRequirementsAcceptedIds(): Set<String>? {
        val acceptedSavedIds = sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        return HashSet(acceptedSavedIds ?: emptySet())
    }

    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    fun storeCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String,
        eTag: String
    ) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String
    ): String {
        return cachedStoreManager.getETag(pdfName)
    }

    fun getCachedLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    /**
     * A null body raises inside the try and lands in the catch. Any failure is reported and
     * returns null, which the caller treats as a failed download.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement>? {
        return try {
            ArrayList(ObjectMapperFactory.create().readValue<LegalRequirements>(response.body!!.string(), LegalRequirements::class.java).legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            null
        }

    }

    /**
     * Only reports; nothing is thrown, so every caller carries on after it.
     */
    fun showErrorLog(exception: Exception) {
        ErrorReporter.report(exception)
    }

    /**
     * Responses handled elsewhere in this class go through here. Closing releases the connection,
     * and it is skipped when there is no body.
     */
    fun closeResponse(response: Response) {
        if (response.body != null)
            response.body!!.close()
    }

    companion object {

        const val ANDROID_VERSION_GET_PARAM = "android_version"

        /**
         * Preference key names; renaming one leaves data written under the old name unreachable.
         */
        const val LEGAL_EVENT_LIST_URL_PREF = "sisii16_legal_event_list_url"
        const val LEGAL_REQUIREMENTS_PREF = "sisii16_legal_requirements_"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "sisii16_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "sisii16_event_legal_requirements_accepted_ids"

        const val PLATFORM_HEADER = "android"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"

        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "sisii16_cached_legal_documents_etag"
        /**
         * Stored in place of a PDF ETag when the response had none; makePdfDocumentRequest checks
         * for this value.
         */
        const val NO_ETAG = "no_etag"
        /**
         * Name of the encrypted preferences file used by the default constructor argument.
         */
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
    }
}
