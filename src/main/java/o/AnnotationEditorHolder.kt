/*
 * Pairs an annotation editor fragment with the FragmentManager that holds it and an optional
 * dismissal listener. The companion gives two ways in: attach reuses an editor already registered
 * under the tag "PSPDFKit.AnnotationEditor", while create looks one up or instantiates it for a
 * single annotation record. Either returns null when the PdfFragment has no document. Building a
 * holder always runs its init block, which hands the editor a new AnnotationEditorFeature wrapping
 * that holder.
 */
package o

import androidx.fragment.app.FragmentManager
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.a1
import com.pspdfkit.internal.eh
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.sh
import com.pspdfkit.internal.uf
import com.pspdfkit.ui.PdfFragment

open class AnnotationEditorHolder private constructor(
    @JvmField var editor: a1, 
    @JvmField val fragmentManager: FragmentManager,
) {

	@JvmField var listener: Listener? = null

	/**
	 * Interface to listen to annotation editor dismissal events.
	 */
	interface Listener {
		/**
		 * Called when the annotation editor is dismissed.
		 *
		 * @param annotationEditorHolder The annotation editor holder.
		 */
		fun onAnnotationEditorDismissed(annotationEditorHolder: AnnotationEditorHolder, invalidateUI: Boolean)
	}

	init {
        editor.a(AnnotationEditorFeature(this))
    }

	companion object {
		@JvmStatic fun attach(fragment: PdfFragment, dispatcher: sh?): AnnotationEditorHolder? {
			ik.a(dispatcher, "onEditRecordedListener")
			// This is checked before requireFragmentManager is called below, so a detached
			// fragment yields null instead of an exception.
			if (fragment.fragmentManager == null) {
				return null
			}

			val annotationEditorFragment =
				fragment.requireFragmentManager()
					.findFragmentByTag("PSPDFKit.AnnotationEditor") as a1?


			if (annotationEditorFragment != null) {
				// Without a document no holder is returned, even when the editor fragment exists.
				if (fragment.getDocument() != null) {
					annotationEditorFragment.a(fragment, dispatcher)

					return AnnotationEditorHolder(
						annotationEditorFragment, fragment.requireFragmentManager()
					)
				}
			}

			return null
		}

		@Suppress("TooGenericExceptionCaught")
		private fun findOrCreateEditor(c: Class<out a1>, fm: FragmentManager): a1 {
			var editor = fm.findFragmentByTag("PSPDFKit.AnnotationEditor") as a1?
			if (editor == null) {
				// Reflection needs a no-argument constructor on c. Any failure is rethrown as
				// IllegalStateException with the cause kept. A freshly built instance is returned
				// without being added to fm here.
				try {
					editor = c.getDeclaredConstructor().newInstance()
				} catch (e: Exception) {
					throw IllegalStateException(
						"Could not instantiate annotation editor fragment." +
							" Fragment requires a public empty constructor!", e
					)
				}
			}
			return editor
		}

		@JvmStatic fun create(
			latestAnnotationRecord: unregisterFragmentWithRoot,
			fragment: PdfFragment,
			dispatcher: sh?,
		): AnnotationEditorHolder? {
			ik.a(latestAnnotationRecord, "annotation")
			ik.a(fragment, "fragment")
			ik.a(dispatcher, "onEditRecordedListener")
			// Try to get existing annotation editor fragment, or create one if it's not present in the fragment manager.
			var editor = if (latestAnnotationRecord.`MediaBrowserCompat$ItemReceiver`.hasInstantComments()
			) {
				findOrCreateEditor(eh::class.java, fragment.requireFragmentManager())
			} else {
				null
			}

			// && binds tighter than ||, so FREETEXT only counts when the configuration check also
			// passes. For example, a FREETEXT record whose check fails, with no instant comments
			// and kk.n false, leaves editor null, and create returns null.
			if (kk.n(latestAnnotationRecord) ||
				latestAnnotationRecord.AudioAttributesImplApi26Parcelizer() == AnnotationType.NOTE ||
				latestAnnotationRecord.AudioAttributesImplApi26Parcelizer() == AnnotationType.FREETEXT &&
				uf.j().b(fragment.configuration)
			) {
				editor = findOrCreateEditor(eh::class.java, fragment.requireFragmentManager())
			}

			if (editor != null) {
				if (fragment.getDocument() != null) {
					val annotationEditorHolder = AnnotationEditorHolder(editor, fragment.requireFragmentManager())
					editor.b(fragment, dispatcher)
					editor.a(latestAnnotationRecord)

					return annotationEditorHolder
				}
			}

			return null
		}
	}

}
