/*
 * Forwards each onTextChanged sequence into a producer channel with trySend, which never suspends
 * the UI callback; the other two callbacks do nothing.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextChangeWatcher internal constructor(
    private val producer: ProducerScope<CharSequence?>,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The send result is ignored, so a change the channel cannot take is dropped.
        producer.trySend(s)
    }
}
