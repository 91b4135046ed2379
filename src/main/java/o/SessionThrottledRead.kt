/*
 * Gates document reads by connectivity. When online, it reads without limits. Otherwise readCount
 * and lastReadMillis on the session allow a burst of two network reads. A blocked read adds an
 * error message with the seconds left.
 */
package o

// Outside of isOnline, allows at most two reads per minute
internal suspend fun SessionModel.throttledRead(documentId: String, oldItems: Boolean) {
    if (isOnline) {
        readUnthrottled(documentId, oldItems)
        return
    }

    // A full minute since the last allowed read starts a fresh window of two reads.
    if (System.currentTimeMillis() - lastReadMillis >= 60 * 1000) { //reset counter
        readCount = 0
    }

    if (readCount < 2 || System.currentTimeMillis() - lastReadMillis >= 60 * 1000) {
        readCount++
        lastReadMillis = System.currentTimeMillis()

        readFromNetwork(documentId, oldItems, false)
    } else {
        // Remaining wait in whole seconds, truncated. For example, a last read 45,000 ms ago gives
        // (60000 - 45000) / 1000 = 15.
        val delta = (60 * 1000 - (System.currentTimeMillis() - lastReadMillis)) / 1000
        // The translated text's {0} placeholder receives the seconds left.
        val text = translator.translate("qna.input.qna_limit").replace("{0}", delta.toString())
        // A new list with the error appended replaces the current one, so no read happens.
        messagesFlow.value = messagesFlow.value + ErrorItem(text)
    }
}
