/*
 * Shared Jackson type token for decoding JSON into MessageNavDoc.ConversationDetails.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

internal object ConversationDetailsTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
