package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import common.Logger

/**
 * The presenter of the note screen (NoteNavUi): it holds the screen's nav doc and loads the note's parent with the
 * doc's layout script (NoteParentLoader), which shows it on the screen.
 */
class NoteNavPresenter(private val noteNavUi: NoteNavUi, val doc: NavDoc?) {

    fun ui(): NoteNavUi? = noteNavUi

    /** Loads the note's parent; a doc without a layout script has no parent to show. */
    suspend fun loadNoteParent() {
        val layoutScript = (doc as? NoteNavDoc)?.layoutScript ?: return
        NoteParentLoader(layoutScript, this)
    }

    companion object {
        @JvmStatic
        fun onNoteParentLoaded(parent: NoteParentInfo) {
            Logger.log("Note parent loaded: ${parent.title}")
        }
    }
}
