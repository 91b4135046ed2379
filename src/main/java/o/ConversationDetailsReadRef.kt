/*
 * Jackson type token capturing ConversationDetails as a generic type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReadRef: TypeReference<MessageNavDoc.ConversationDetails>()
