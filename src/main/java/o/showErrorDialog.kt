package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.AlertDialogBuilder

/**
 * Shows the app's error dialog: the translated text of [messageKey] followed by the error [code],
 * under the translated [titleKey] (no title when null); [onClose] runs when its button is pressed.
 */
fun showErrorDialog(
    fragmentManager: FragmentManager,
    code: Int,
    messageKey: String,
    titleKey: String?,
    onClose: DialogInterface.OnClickListener?,
) {
    val dialog = ErrorDialogFragment()
    dialog.arguments = bundleOf("code" to code, "message_key" to messageKey, "title_key" to titleKey)
    dialog.onClose = onClose
    dialog.show(fragmentManager, "error_dialog")
}

/** The dialog that [showErrorDialog] shows. */
class ErrorDialogFragment : DialogFragment() {
    var onClose: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val translations = TranslationProvider.getInstance()
        val message = translations.translate(args.getString("message_key").orEmpty()) + " (" + args.getInt("code") + ")"
        return AlertDialogBuilder(requireActivity())
            .setTitle(args.getString("title_key")?.let { translations.translate(it) })
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onClose)
            .create()
    }
}
