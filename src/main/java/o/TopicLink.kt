package o

/**
 * A link shown under a feed topic.
 */
class TopicLink
