package o

/**
 * The subscriptions of one live stream to the node's signals (LiveStreamSubscriber): the stream,
 * its questions and interactions from [start] to [stop], its polls while they are enabled.
 */
interface SignalListener {
    fun start(view: LiveStreamView, liveStreamId: String)

    fun stop()

    fun setPollsEnabled(enabled: Boolean)

    fun subscribePollResults(pollId: String)

    fun subscribeWordCloud(pollId: String)
}
