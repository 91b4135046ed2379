package o

/** A live stream's poll as the interaction bar's input sees it: its answer settings, when the poll has any. */
class LiveStreamPoll(val settings: PollSettings?)
