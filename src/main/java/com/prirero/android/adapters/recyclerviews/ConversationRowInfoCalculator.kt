package com.prirero.android.adapters.recyclerviews

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import common.RowInfoCalculator

/** A conversation list row's info (title, last message, time, unread/muted ...) from the doc's row templates. */
class ConversationRowInfoCalculator : RowInfoCalculator<ConversationRowInfo>() {
    override fun createInfoObject(): RowInfo = ConversationRowInfo()
}
