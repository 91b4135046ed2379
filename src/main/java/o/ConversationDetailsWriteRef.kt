/*
 * Second Jackson type token for ConversationDetails, shaped like ConversationDetailsReadRef.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsWriteRef: TypeReference<MessageNavDoc.ConversationDetails>()
