/*
 * Keeps the list-of-maps generic type at runtime so Jackson can decode it.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

internal class ConversationNavTypeReference : TypeReference<List<Map<String, Any?>>>()
