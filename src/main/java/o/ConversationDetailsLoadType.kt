package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

/*
 * Type reference for decoding values
 * into conversation details.
 */
class ConversationDetailsLoadType : TypeReference<MessageNavDoc.ConversationDetails>()
