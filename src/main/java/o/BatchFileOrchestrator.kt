/*
 * Declares the contracts between the batch-file screen and its collaborators: the main interface
 * covers progress, state queries, menu, window and back handling, while the nested Activation and
 * Navigation interfaces build on the ActivationViews contracts.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface BatchFileOrchestrator {

    fun refresh()

    fun setProgress(progress: Int)

    fun isRetryEnabled(): Boolean

    fun isEnabled(): Boolean

    fun isReady(): Boolean

    fun hasPendingFiles(): Boolean

    fun setMenuPrepared()

    fun setWindowTitle(title: CharSequence?)

    fun setWindowCallback(callback: Window.Callback)

    fun handleBackPress(): Boolean

    /**
     * The listener passed with the menu is the MenuPresenter.Callback to be used for that menu.
     */
    fun setMenu(
        menu: Menu,
        menuItemSelectedListener: MenuPresenter.Callback
    )

    /**
     * Adds the activation outcomes (success bundle, legal requirements, error dialog, notices
     * HTML) to the ActivationViews callbacks and listener.
     */
    interface Activation : ActivationViews.Callbacks, ActivationViews.Listener {
        fun showActivationSuccess(bundle: Bundle)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun showNoticesHtml(html: String)
    }

    /**
     * Extends ActivationViews.View with error display, completion and opening a web app URL.
     */
    interface Navigation : ActivationViews.View {
        fun showError(errorMsg: String)
        fun onDone()
        fun showUrl(webAppUrl: String)
    }
}
