package o

/**
 * A link shown under a feed message: the same link as under a feed topic.
 */
typealias MessageLink = TopicLink
