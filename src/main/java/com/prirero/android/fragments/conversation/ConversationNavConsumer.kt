/*
 * Invoking it ignores the passed value and only marks the loader's source consumed.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class ConversationNavConsumer(private val loader: SourceLoader) {

	suspend operator fun invoke(value: Any?) {
		loader.markConsumed()
	}

}
