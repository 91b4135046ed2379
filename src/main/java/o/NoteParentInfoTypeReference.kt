package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

/**
 * Jackson type token for [NoteParentInfo].
 */
internal class NoteParentInfoTypeReference : TypeReference<NoteParentInfo>()
