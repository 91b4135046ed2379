/*
 * Forwards every flow call unchanged to the wrapped string flow.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow

internal class ConversationNavStringFlow(private val source: Flow<String>) : Flow<String> by source
