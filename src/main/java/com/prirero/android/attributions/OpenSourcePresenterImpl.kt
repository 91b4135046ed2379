/*
 * Loads open-source license data from a JSON asset and drives a view that switches between a list
 * of components and a detail page for one component. Construction starts an asynchronous load: the
 * asset is read and parsed on a background dispatcher, then populateAdapter stores the result and
 * fills the view's list. Clicking a component builds its detail text from three lookups into the
 * stored licenses and sets showingDetails, which backButtonClicked reads to choose between
 * returning to the list and dismissing the view.
 */
package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import androidx.annotation.MainThread
import com.prirero.android.attributions.OpenSourceContract.OpenSourcePresenter
import com.prirero.android.attributions.OpenSourceContract.OpenSourceView
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.AppScopes
import common.BrandingTranslations
import o.ErrorLogger

class OpenSourcePresenterImpl(val context: Context,
                              val view: OpenSourceView) : OpenSourcePresenter {

    /**
     * Set only by populateAdapter, and the text lookups read it, so they need the asynchronous
     * load to have finished first.
     */
    private lateinit var blackDuckLicenses: BlackDuckLicenses
    /**
     * True while one component's detail is shown, and it decides what the back button does.
     */
    private var showingDetails = false

    init {
        loadFossLicenses(context)
    }

    fun loadFossLicenses(context: Context,
                         dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // The dispatcher parameter lets callers run the read and parse somewhere other than the IO
        // pool, while the view update after withContext runs back in the main scope.
        AppScopes.mainScope.launch {
            // Read and parse the licenses off the main thread, then hand them to the view
            val parsedBlackDuckLicenses: BlackDuckLicenses = withContext(dispatcher) {
                val inputStream: InputStream = getFossLibsLicensesInputStream(context.resources)

                parseResourceInputStreamToBlackDuckLicenses(inputStream)
            }

            populateAdapter(parsedBlackDuckLicenses)
        }
    }

    @MainThread
    fun populateAdapter(blackDuckLicenses: BlackDuckLicenses) {
        this.blackDuckLicenses = blackDuckLicenses
        view.initAdapter(blackDuckLicenses.componentLicenses)
    }

    fun getFossLibsLicensesInputStream(resources: Resources): InputStream = resources.assets.open(ASSETS_LICENSE_JSON)

    /**
     * A failed parse is logged and replaced by a default BlackDuckLicenses, so the view is still
     * populated and the coroutine does not fail here.
     */
    fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses {
        return try {
            ObjectMapperFactory.getObjectMapper().readValue(resourceInputStream, BlackDuckLicenses::class.java)
        } catch (exception: Exception) {
            exception.logError()
            BlackDuckLicenses()
        }
    }

    override fun viewReady() {
        view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
        view.displayFossList()
    }

    override fun fossItemClicked(component: Component) {
        showingDetails = true
        view.hideFossList()
        view.displayFossDetail(assembleLicenseText(component))
        view.displayToolbarTitle(component.projectName)
    }

    fun assembleLicenseText(component: Component): String {
        val license = getLicenseText(component)
        val copyrightText = getCopyrightText(component)
        val noticeText = getNoticeText(component)

        return "$license$LINES_BREAK_HTML$copyrightText$LINES_BREAK_HTML$noticeText$LINES_BREAK_HTML"
    }

    fun getLicenseText(component: Component): String {
        val licenseTexts = blackDuckLicenses.licenseTexts.filter { matchedLicenseText -> matchedLicenseText.components.contains(component) }

        return licenseTexts.first().text
    }

    fun getCopyrightText(component: Component): String {
        val stringBuilder = StringBuilder()
        val componentCopyrightText = blackDuckLicenses.componentCopyrightTexts
            .filter { matchedComponentCopyrightTexts -> matchedComponentCopyrightTexts.componentProjectName == component.projectName}

        if (componentCopyrightText.isNotEmpty()) {
            componentCopyrightText.first().copyrightTexts.forEach { copyright: String -> stringBuilder.append(copyright) }
        }

        return stringBuilder.toString()
    }

    /**
     * With no matching entry the result is an empty string, and with several, the first one wins.
     */
    fun getNoticeText(component: Component): String {
        val matchedComponentNoticeText = blackDuckLicenses.componentNoticeTexts
                .filter { matchedComponentNoticeText -> matchedComponentNoticeText.componentProjectName == component.projectName}

        return if (matchedComponentNoticeText.isNotEmpty()) matchedComponentNoticeText.first().noticeText else ""
    }

    override fun closeButtonClicked() = view.dismissView()

    /**
     * From the detail page, this restores the list and the translated title and clears the flag.
     * Otherwise it closes the screen.
     */
    override fun backButtonClicked() {
        if (showingDetails) {
            view.hideFossDetail()
            view.displayFossList()
            view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
            showingDetails = false
        } else {
            view.dismissView()
        }
    }

    /**
     * viewReady and backButtonClicked pass the same key as both the key and the default.
     */
    fun findBrandingTranslation(key: String, defaultKey: String): String =  BrandingTranslations.translate(key, defaultKey)

    /**
     * Sets the detail-page flag directly, which changes what the next back press does.
     */
    fun setShowingDetails(showing: Boolean) {
        showingDetails = showing
    }

    companion object {
        const val TITLE_KEY_I18N = "foss.title"
        const val LINES_BREAK_HTML = ""
        const val ASSETS_LICENSE_JSON = "licenses.json"
    }

    fun Throwable.logError() = ErrorLogger.log(this)
}
