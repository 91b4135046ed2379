/*
 * Caches legal documents in one SharedPreferences file. It stores the JSON of an HTML document
 * link keyed by its URL, JSON arrays of PDF links keyed by branding name, and ETag strings keyed
 * by file name. All three share one key space, so clear() drops every kind at once. Readers return
 * an empty value instead of failing.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import common.AppEnvironment
import o.ErrorReporter

class CachedLegalDocumentsStoreManager(
    private val sharedPreferences: SharedPreferences =
        AppEnvironment.getSharedPreferences(
            CACHED_LEGAL_DOCUMENT_NAME
        )
) {

    /**
     * Serialization runs before any put, so a JSON failure throws out of the method and the opened
     * editor is dropped without a write.
     */
    @Throws(JsonProcessingException::class)
    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        val editor = sharedPreferences.edit()
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(
            cachedLegalDocumentLink
        )
        editor.putString(
            cachedLegalDocumentLink.url,
            json
        )
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get sees the new value.
        editor.apply()
    }

    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        return try {
            // A missing key yields null and falls through to an empty CachedLegalDocumentLink. A
            // stored value that fails to parse is reported and also gives an empty one.
            sharedPreferences.getString(url, null)?.let {
                ObjectMapperFactory.getObjectMapper().readValue(
                    it,
                    object : TypeReference<CachedLegalDocumentLink>() {}
                ) as CachedLegalDocumentLink?
            } ?: CachedLegalDocumentLink()
        } catch (ex: Exception) {
            ErrorReporter.report(
                ex
            )
            CachedLegalDocumentLink()
        }
    }

    @Throws(JsonProcessingException::class)
    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        val editor = sharedPreferences.edit()
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(
            cachedLegalPdfLinks
        )
        editor.putString(
            brandingName,
            json
        )
        editor.apply()
    }

    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        return try {
            // The TypeReference keeps the array element type for Jackson. Missing or unreadable
            // entries give an empty array, never null.
            sharedPreferences.getString(brandingName, null)?.let {
                ObjectMapperFactory.getObjectMapper().readValue(
                    it,
                    object : TypeReference<Array<CachedLegalPdfLink>>() {}
                ) as Array<CachedLegalPdfLink>?
            } ?: arrayOf()
        } catch (ex: Exception) {
            ErrorReporter.report(
                ex
            )
            arrayOf()
        }
    }

    fun storeETag(fileName: String, eTag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(fileName, eTag)
        editor.apply()
    }

    fun getETag(fileName: String): String {
        // Returns an empty string when no ETag was stored for the file name.
        return sharedPreferences.getString(fileName, "")!!
    }

    fun clear() {
        sharedPreferences.edit().also {
            it.clear()
            it.apply()
        }
    }

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }

}
