package o

/** How a poll takes a typed answer: whether it may hold spaces, and its longest length. */
class PollSettings(val allowSpaces: Boolean, val maxLength: Int)
