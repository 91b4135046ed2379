/*
 * Drives a rebrand screen. On creation it fills the title and subtitle from localized strings. On
 * submit it locks the view while the repository sends the text, then either saves the text and
 * closes the view, or restores the input and shows an error. A nested NavDeepLinkRequest copies an
 * intent's data, action and type.
 */
package o

import android.content.Intent
import android.net.Uri

class RebrandPresenterImpl private constructor(
    private val view: RebrandView,
    private val repository: RebrandRepository
) : RebrandPresenter {

    private val stringProvider: StringProvider = RebrandDependencies.stringProvider()

    /**
     * This is the public entry point, and it takes the repository from RebrandDependencies.
     */
    constructor(view: RebrandView) : this(view, RebrandDependencies.repository())

    override fun onViewCreated() {
        view.apply {
            setTitle(stringProvider.getString(LOCALIZATION_KEY_TITLE))
            setSubtitle(stringProvider.getString(LOCALIZATION_KEY_SUBTITLE))
        }
    }

    override fun onSubmit(text: String, callback: RebrandView.Callback) =
        with(view) {
            hideInputText()
            showProgressBar()
            // onError undoes these three view changes, so both places must change together.
            disableButtons()

            repository.submit(text, object : RebrandRepository.Callback {
                override fun onSuccess() {
                    // The text is saved only after the repository reports success, and the view
                    // then closes instead of being re-enabled.
                    repository.save(text)
                    closeView()
                }

                override fun onError() {
                    with(view) {
                        hideProgressBar()
                        showInputText()
                        enableButtons()
                        showToastMessage(stringProvider.getString(LOCALIZATION_KEY_ERROR))
                    }
                }
            })
        }

    override fun onCancel() {
        view.closeView()
    }

    companion object {

        const val LOCALIZATION_KEY_TITLE = "rebranding.rebranding_labels.rebrand_title"
        const val LOCALIZATION_KEY_SUBTITLE = "rebranding.rebranding_labels.rebrand_subtitle"
        const val LOCALIZATION_KEY_ERROR = "rebranding.brand_error_text"
    }

    class NavDeepLinkRequest private constructor(
        @JvmField var uri: Uri?,
        @JvmField var action: String?,
        @JvmField var mimeType: String?
    ) {
        private constructor() : this(null, null, null)

        constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

        /**
         * Null fields are left out; a request with only action VIEW prints NavDeepLinkRequest{
         * action=VIEW }.
         */
        override fun toString(): String {
            return buildString {
                append("NavDeepLinkRequest")
                append("{")
                uri?.let { append(" uri=").append(it.toString()) }
                action?.let { append(" action=").append(it) }
                mimeType?.let { append(" mimetype=").append(it) }
                append(" }")
            }
        }
    }
}
