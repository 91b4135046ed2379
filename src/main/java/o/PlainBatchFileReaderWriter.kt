/*
 * Pairs an image-metadata contract (transform matrix, timestamp, tag bundle and filling an EXIF
 * builder) with an email-screen contract and a message view. BlockReadResult extends the
 * activation presenter to fill the activation list screen. It adds one button per activation page,
 * labelled with the page's own title or a translated default picked by page type, and then shows
 * the list title and description taken from the first page.
 */
package o

import android.graphics.Matrix
import android.os.Bundle
import androidx.camera.core.impl.utils.ExifData
import com.prirero.android.models.ActivationInfo
import androidx.camera.core.impl.TagBundle
import app.ActivationPresenter as SingleItemDataWriter
import app.ActivationUseCase as BatteryLevel

interface PlainBatchFileReaderWriter {
    fun matrix(): Matrix
    fun timestamp(): Long
    fun read(): Int
    fun write(): TagBundle
    fun write(data: ExifData.Builder)

    interface MessageView : ActivationViews.ActivationMessages {
        fun showMessage(message: String)
    }

    interface EmailView : ActivationViews.ActivationScreen {
        fun getEmailInputValue(): String
        fun setEmailInputValue(email: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showRecoverSuccess(bundle: Bundle)
    }

    class BlockReadResult private constructor(
        private val screen: ActivationList.Screen,
        level: BatteryLevel
    ) :
        SingleItemDataWriter(screen, level), ActivationList.PageReader {

        /**
         * The primary constructor is private, so callers outside the class get their use case from
         * activationUseCase().
         */
        constructor(screen: ActivationList.Screen) :
                this(screen, DatadogUserInfoProvider.activationUseCase())

        // Adds one button per activation page, then shows the list title and description.
        override fun read() {
            // activationInfo must be set before read() runs, or the !! throws a
            // NullPointerException. An empty pages list also throws at pages[0] further down.
            val pages = activationInfo!!.pages
            // A non-blank activationButtonTitle is localized and used. A null or blank one falls
            // back to the default for the type; for example, a PublicLogin page whose title is " "
            // gets the public_login_screen button title.
            pages.forEachIndexed { index, page ->
                val key = page.activationButtonTitle?.takeIf { it.isNotBlank() }?.let { localize(it) } ?:
                    when (page.type) {
                        ActivationInfo.Type.AccountLogin.id ->
                            Translations.translate("activation.account_login_screen.activation_button_title")
                        ActivationInfo.Type.PublicLogin.id ->
                            Translations.translate("activation.public_login_screen.activation_button_title")
                        ActivationInfo.Type.Standard.id ->
                            Translations.translate("activation.email_login_screen.activation_button_title")
                        ActivationInfo.Type.ThirdPartyLogin.id ->
                            Translations.translate("activation.tpl_login_screen.activation_button_title")
                        ActivationInfo.Type.Sso.id ->
                            Translations.translate("activation.sso_login_screen.activation_button_title")
                        ActivationInfo.Type.StandardPlus.id ->
                            Translations.translate("activation.event_login_screen.activation_button_title")
                        else -> "NO SUCH ACTIVATION LABEL" // page type without a default label
                    }
                // Buttons are added in page order, so index matches the page's position in
                // activationInfo.pages.
                screen.addButton(key, page.type, index)
            }
            // A null activationListTitle falls back to the default list-title key, which also goes
            // through localize.
            screen.displayTitleText(
                localize(activationInfo!!.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title")
            )
            screen.displayDescriptionText(localize(activationInfo!!.pages[0].text))
        }

        /**
         * Passes both arguments unchanged to the inherited write.
         */
        override fun showMessage(message: String, maxErrors: Int) {
            write(message,maxErrors)
        }

    }
}
