/*
 * Subclassing TypeReference records the conversation details type for Jackson deserialisation at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeToken : TypeReference<MessageNavDoc.ConversationDetails>()
