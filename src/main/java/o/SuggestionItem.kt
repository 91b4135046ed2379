package o

/** An item of the recipient suggestions (o.RecipientFrameCallback); its text is its toString. */
interface SuggestionItem
