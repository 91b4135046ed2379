package com.prirero.android.adapters.recyclerviews

import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ConversationViewModel

/**
 * A conversation's messages (ConversationAdapter.addMessage): a new message goes before the first later one (after
 * those of the same time), a message already shown is replaced where it is, one without an id is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationAdapterTest {

    private fun row(id: String, timestamp: Long, body: String = id) = ConversationRowInfo().apply {
        messageId = id
        this.timestamp = timestamp
        this.body = body
    }

    @Test
    fun messagesKeepTimeOrderWithoutRepeats() {
        val doc = MessageNavDoc()
        val adapter = ConversationAdapter(doc, ConversationViewModel(doc, "c1"), emptyMap())
        adapter.addMessage(row("a", 10))
        adapter.addMessage(row("b", 20))
        adapter.addMessage(row("d", 30))
        adapter.addMessage(row("c", 20))
        adapter.addMessage(row("b", 20, "edited"))
        adapter.addMessage(row("", 5))

        assertEquals(listOf("a", "b", "c", "d"), (0 until adapter.itemCount).map { adapter.getItem(it).messageId })
        assertEquals("edited", adapter.getItem(1).body)
        assertEquals("d", adapter.lastItem.messageId)
    }
}
