/*
 * Keeps the List<AppScriptButton> element type for Jackson conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton

class ButtonListTypeReference : TypeReference<List<AppScriptButton>>()
