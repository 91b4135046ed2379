/*
 * Checks that a ChannelProcessor on the test's own scope hands each sent token to process in send
 * order and calls onFinish exactly once, while withTimeout caps the wait in awaitFinish at five
 * seconds.
 */
package core

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class LibChannelProcessorTest {
    @Test
    fun processesItemsInOrderThenFinishesOnce() = runBlocking {
        val seen = mutableListOf<String>()
        var finishes = 0
        val scope = this
        val processor = object : ChannelProcessor<String>(scope) {
            override suspend fun process(token: String) {
                seen.add(token)
            }

            override fun onFinish() {
                finishes++
            }
        }
        withTimeout(5000) {
            processor.channel.send("a")
            processor.channel.send("b")
            processor.awaitFinish()
        }
        assertEquals(listOf("a", "b"), seen)
        assertEquals(1, finishes)
    }
}
