/*
 * Reacts to a signal that carries a breakout id. It stores the id on the delegate and sets its
 * breakout flag, then adds the breakout item when auto-join applies.
 */
package o

import core.SignalClient as SignalManager

class BreakoutSignalReceiver(

    private val delegate : VideoCallDelegate,
    webUrl: String,
    appRegex: String,
): SignalManager.Message(
    listenerId = webUrl,
    type = appRegex,
) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["video_breakout_id"] as? String)?.let {
            delegate.videoBreakoutId = it
            // This flag must be set before shouldAutoJoin runs, because that check returns false
            // while the flag is false.
            delegate.hasBreakout.update(true)
            if(delegate.shouldAutoJoin()) {
                delegate.itemsFlow.update(delegate.itemsFlow.current() as List<VideoCallItem> + VideoCallItem.Defaults.BREAKOUT)
            }
        }
    }
}
