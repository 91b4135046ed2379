package app

import com.prirero.android.models.ActivationInfo
import o.ActivationViews
import o.Translator

/**
 * The base of the activation pages' presenters: the activation info (login config) the pages are built from, its
 * texts, the pages by type, and the step after a page: [continueActivation] loads the activation info of the brand
 * in force and reports through the onActivation callbacks.
 */
abstract class ActivationPresenter(
    private val screen: ActivationViews.ActivationScreen,
    protected val useCase: ActivationUseCase,
) {
    protected val translator = Translator { activationInfo.i18n }

    /** The page of the type in the activation info; a type it lacks gives a page with no texts of its own. */
    fun findActivationType(typeId: String): ActivationInfo.ActivationType =
        activationInfo.pages?.firstOrNull { it.type == typeId } ?: ActivationInfo.ActivationType().apply { type = typeId }

    fun getString(key: String): String = translator.translate(key)

    fun continueActivation() {
        useCase.loadActivationInfo(useCase.brand(), {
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

    abstract fun onActivationCancelled()

    abstract fun onActivationSuccess()

    abstract fun onActivationError(error: String?)

    abstract fun onActivationComplete()

    companion object {
        /** The activation info in force: the login config of the app's brand. */
        @JvmStatic
        var activationInfo: ActivationInfo = ActivationInfo()

        /** The place of the page last opened among the activation info's pages. */
        @JvmStatic
        var activationPageIndex: Int = 0
    }
}
