/*
 * Shows an EditAnnotationDialog in a bare FragmentActivity, with title, hint and text arguments,
 * and inspects the AppCompat AlertDialog it creates. The EditText must hold the given text and
 * hint. The positive and neutral buttons show the translations set on TranslationProvider, and the
 * negative button, whose key has no translation, shows the key itself. findEditText searches the
 * dialog window's view tree depth-first for the first EditText.
 */
package com.prirero.android.dialogs

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import o.TranslationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditAnnotationDialogTest {

    @Test
    fun editDialogShowsTheNoteWithTranslatedButtons() {
        // Only the ok and delete keys are given, which leaves "general.cancel" untranslated on
        // purpose.
        TranslationProvider.getInstance().translations = mapOf("general.ok" to "OK", "general.delete" to "Delete")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, because the AppCompat dialog needs an
        // AppCompat theme on its context.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val dialog = EditAnnotationDialog()
        dialog.arguments = android.os.Bundle().apply {
            putString(NewAnnotationDialog.ANNOTATION_TITLE_ARG, "Note")
            putString(NewAnnotationDialog.ANNOTATION_HINT_ARG, "Your note")
            putString(NewAnnotationDialog.ANNOTATION_TEXT_ARG, "First draft")
        }
        dialog.show(activity.supportFragmentManager, "note")
        // show() commits the fragment transaction asynchronously; idling the looper runs the
        // commit so that dialog.dialog exists.
        ShadowLooper.idleMainLooper()

        val shown = dialog.dialog as androidx.appcompat.app.AlertDialog
        val text = findEditText(shown)!!
        assertEquals("First draft", text.text.toString())
        assertEquals("Your note", text.hint.toString())
        assertEquals("OK", shown.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Delete", shown.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        // With no translation for its key, the button text falls back to the key itself.
        assertEquals("general.cancel", shown.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    private fun findEditText(dialog: androidx.appcompat.app.AlertDialog): EditText? {
        // Returns the view itself if it is an EditText, otherwise searches the children in index
        // order and returns the first match found at any depth, or null.
        fun walk(view: android.view.View): EditText? = when (view) {
            is EditText -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        return walk(dialog.window!!.decorView)
    }
}
