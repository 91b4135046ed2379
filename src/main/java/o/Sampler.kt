/*
 * Declares contracts only: a ByteBuffer-backed interface with read, write, seek, readiness and
 * release calls, plus callback and login-view interfaces built on ActivationViews types.
 */
package o

import com.google.common.util.concurrent.ListenableFuture
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer
import java.util.ArrayList

interface Sampler {
    fun buffer(): ByteBuffer
    /**
     * The returned future may be null, so callers must check it before waiting on it.
     */
    fun read(): ListenableFuture<Void>?
    fun write(): Boolean
    fun release()
    fun isReady(): Boolean
    fun seek(presentationTimeUs: Long)

    /**
     * Adds close, error, done and message notifications to ActivationViews.Listener; message and
     * data may be null.
     */
    interface Callbacks : ActivationViews.Listener {
        fun onClose()
        fun onError(message: String?)
        fun onDone()
        fun onMessage(data: String?)

    }

    interface LoginView : ActivationViews.BaseView {

        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)

        /**
         * Both input getters may return null.
         */
        fun getEmailInputValue(): String?
        fun getPasswordInputValue(): String?

        fun showReopenEventDialog(activationCode: String, title: String, message: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)


    }

}
