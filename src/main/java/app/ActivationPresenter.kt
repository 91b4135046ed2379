package app

import androidx.fragment.app.Fragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.DeepLinkConfig
import o.ActivationViews
import o.PasswordEncoder
import o.Translator
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The base of the activation pages' presenters: the activation info (login config) the pages are built from, its
 * texts, the pages by type, the brand's legal requirements, and the step after a page: [continueActivation] loads
 * the activation info of the brand in force and reports through the onActivation callbacks.
 */
abstract class ActivationPresenter(
    private val screen: ActivationViews.ActivationScreen,
    protected val useCase: ActivationUseCase,
) {
    protected val translator = Translator { activationInfo.i18n }

    protected val localizer: Translator
        get() = translator

    /** The brand in force: the one entered on the universal login page, else the app's own. */
    val brandCode: String
        get() = useCase.brandCode()

    /** The page of the type in the activation info; a type it lacks gives a page with no texts of its own. */
    fun findActivationType(typeId: String): ActivationInfo.ActivationType =
        activationInfo.pages?.firstOrNull { it.type == typeId } ?: ActivationInfo.ActivationType().apply { type = typeId }

    fun getString(key: String): String = translator.translate(key)

    fun localize(key: String?): String = translator.translate(key.orEmpty())

    fun translate(key: String?): String = localize(key)

    /** The app's activation settings (brand kept, universal mode). */
    protected val appSettings: ActivationUseCase
        get() = useCase

    /** The brand the login config in force was loaded for by [loadActivation]; null until one has loaded. */
    private var loadedBrand: String? = null

    private var screenReady = false

    /** The screen is bound and its button may be used. */
    fun setReady(ready: Boolean) {
        screenReady = ready
    }

    /** Loads the login config of the brand in force; the screen is bound from it again and shown, or the error is. */
    fun loadActivation() {
        val brand = brandCode
        useCase.loadActivationInfo(brand, {
            activationInfo = it
            loadedBrand = brand
            // The brand's legal documents are kept for the policy screens, which show them offline.
            ServiceLocator.legalRequirementsManager().makeCachedLegalDocumentRequest(brand, javaClass.simpleName)
            ServiceLocator.legalRequirementsManager().makeEventListLegalDocumentRequest(brand)
            init()
            showContent()
        }, { showError(it.message) })
    }

    /** No login config has loaded yet (the last load failed). */
    fun isActivationPending(): Boolean = loadedBrand == null

    /** A brand other than the one the login config in force was loaded for has been entered since. */
    fun canResumeActivation(): Boolean = loadedBrand != brandCode

    fun resumeActivation() = loadActivation()

    /** Binds the screen from the activation info in force (the welcome screen). */
    open fun init() {}

    open fun showContent() {}

    open fun showError(error: String?) {}

    /** The screen's views are bound. */
    open fun onViewsBound() {}

    /** The screen has its size. */
    open fun onSizeChanged(width: Int, height: Int) {}

    fun continueActivation() {
        useCase.loadActivationInfo(brandCode, {
            activationInfo = it
            onActivationComplete()
        }, { onActivationError(it.message) })
    }

    /** Opens the page of the type; index is its place among the activation info's pages. */
    fun openPage(type: String, index: Int) {
        activationPageIndex = index
        when (type) {
            ActivationInfo.Type.Standard.id -> screen.showActivationEmailLoginFragment()
            ActivationInfo.Type.StandardPlus.id -> screen.showActivationEventLoginFragment()
            ActivationInfo.Type.AccountLogin.id -> screen.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> screen.showActivationPublicLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> screen.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> screen.showActivationSsoFragment()
        }
    }

    /**
     * The brand's legal requirements for the policy checkboxes of a page that requires consent (none for another): the
     * copy stored from the last download at once, then a download; the checkboxes keep the objects they were built
     * from unless the download brings others, which the page is built again to show.
     */
    fun loadLegalRequirements() {
        if (activationInfo.pages?.getOrNull(activationPageIndex)?.requireLegalConsent != true) {
            legalRequirements = ArrayList()
            return
        }
        val manager = ServiceLocator.legalRequirementsManager()
        val shown = manager.getStoredLegalRequirements(brandCode)
        legalRequirements = shown
        manager.getLegalRequirementsForBrand(brandCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) =
                    showLegalRequirements(shown, legalRequirements)

                override fun onDownloadMissing() = showLegalRequirements(shown, ArrayList())

                override fun onDownloadFailed(error: Throwable) {}
            }, javaClass.simpleName)
    }

    /** Downloaded requirements other than the [shown] ones (while no other page has taken its own) are shown anew. */
    private fun showLegalRequirements(shown: ArrayList<LegalRequirement>, downloaded: ArrayList<LegalRequirement>) {
        if (legalRequirements !== shown || downloaded.map { it.id } == shown.map { it.id }) return
        legalRequirements = downloaded
        val page = screen as? Fragment ?: return
        if (!page.isAdded || page.isStateSaved) return
        val fragments = page.parentFragmentManager
        val primary = fragments.primaryNavigationFragment === page
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).apply { if (primary) setPrimaryNavigationFragment(page) }.commitNow()
    }

    /** Every legal requirement shown is accepted. */
    fun isFormComplete(): Boolean = legalRequirements.all { it.isAccepted }

    /** The policies accepted on the page are kept as the app's accepted legal requirements (a page without any keeps none). */
    fun doWhenPrireRoPolicyChecked() {
        if (legalRequirements.isEmpty()) return
        ServiceLocator.legalRequirementsManager()
            .storeAppLegalRequirementsAcceptedIds(legalRequirements.filter { it.isAccepted }.map { it.id }.toSet())
    }

    /** The legal requirement at the position (of the policy checkboxes) is accepted; null accepts none. */
    fun applyLegalConsent(position: Int?) {
        position?.let { legalRequirements.getOrNull(it) }?.isAccepted = true
    }

    /** The country of the device's locale, which the account requests send. */
    val countryCode: String
        get() = java.util.Locale.getDefault().country

    /** The password last entered on the page, handed on after a pause in typing. */
    var password: String = ""
        private set

    fun forwardPassword(password: String) {
        this.password = password
    }

    /** The page's form values sent with an account request besides e-mail and password: the account pages have none. */
    fun formValues(): Map<String, String> = emptyMap()

    /**
     * Asks the account server to mail a reset link to the e-mail: the brand's code ([appBranding]) and the app's
     * deep-link scheme, under which the mailed link opens the reset page. The outcome goes to [onPasswordResetSucceeded]
     * (the server says it is done) or [onPasswordResetFailed].
     */
    fun requestPasswordReset(email: String, appBranding: String) {
        DataModelProvider.passwordDataModel.resetPassword(email, DeepLinkConfig.scheme, appBranding)
            .observe(screen.getLifecycleOwner()) { result ->
                when (result) {
                    is NetworkResult.Success -> if (result.data?.ok == true) onPasswordResetSucceeded() else onPasswordResetFailed()
                    is NetworkResult.Error -> onPasswordResetFailed()
                    is NetworkResult.Loading -> {}
                }
            }
    }

    open fun onPasswordResetSucceeded() {}

    open fun onPasswordResetFailed() {}

    /** The page is built from the activation info in force: one without pages (none loaded yet) is loaded for the brand. */
    fun ensureActivationInfo() {
        if (activationInfo.pages == null) loadActivation()
    }

    /** The texts are looked up in the activation info in force at each use: there is no copy to refresh. */
    fun updateI18nMaps() {}

    /** The page's input is acceptable once every legal requirement shown is accepted. */
    val isInputAcceptable: Boolean
        get() = isFormComplete()

    /** An entry as the short code of the legal-requirements address (a path segment). */
    val String.shortCodeFor: String
        get() = PasswordEncoder.encode(this)

    /**
     * The legal requirements of an event code entered on a page: found, they are shown for acceptance; none, the
     * code is activated (the sync screen); a failed download shows the back-end error.
     */
    class EmailLegalRequirementsCallback(private val presenter: ActivationPresenter, private val code: String) :
        LegalRequirementsManager.LoadLegalRequirementsCallback {
        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            presenter.screen.showEventPolicyDialog(code, legalRequirements)
        }

        override fun onDownloadMissing() {
            presenter.handleUrlQuery(code)
        }

        override fun onDownloadFailed(error: Throwable) {
            presenter.screen.showBackEndErrorDialog(1721, null)
        }
    }

    /** The activation link's query is the event code: the sync screen activates it. */
    fun handleUrlQuery(query: String) {
        val direction = SyncFragment.syncFragmentDirections(query, SyncParams.openedFromEventList(false), null)
        screen.showFragment(direction.actionId, direction.arguments, true, false)
    }

    /** The button stays disabled while the request runs; a change of the form enables it again. */
    open fun onActivationStarted() {
        screen.disableButton()
        screen.showProgressBar()
    }

    /** Shows a message over the page (the list page's showMessage). */
    fun write(message: String, duration: Int) = screen.showToastMessage(message)

    open fun onActivationCancelled() {
        screen.hideProgressBar()
        screen.showButton()
    }

    open fun onActivationSuccess() {
        screen.hideProgressBar()
        screen.showButton()
    }

    open fun onActivationError(error: String?) {
        error?.let { screen.showToastMessage(it) }
        screen.hideProgressBar()
        screen.showButton()
    }

    open fun onActivationComplete() {
        screen.hideProgressBar()
        screen.showButton()
    }

    companion object {
        /** The activation info in force: the login config of the app's brand. */
        @JvmStatic
        var activationInfo: ActivationInfo = ActivationInfo()

        /** The place of the page last opened among the activation info's pages. */
        @JvmStatic
        var activationPageIndex: Int = 0

        /** The brand's legal requirements, as last loaded; the policy checkboxes mark them accepted. */
        @JvmStatic
        var legalRequirements: ArrayList<LegalRequirement> = ArrayList()
    }
}
