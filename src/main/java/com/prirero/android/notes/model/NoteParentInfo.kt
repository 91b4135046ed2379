package com.prirero.android.notes.model

import java.io.Serializable

/**
 * The document or session a note belongs to, as the note layout's app script returns it: its title,
 * shown above the note.
 */
class NoteParentInfo : Serializable {
    var title: String? = null
}
