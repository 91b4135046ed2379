package shared

/** An item of the home feed's list: a feed block. */
typealias HomeFeedItem = o.FeedBlock
