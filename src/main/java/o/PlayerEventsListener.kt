package o

/**
 * The player view's form of the player's listener (o.PlayerContainerView): the text tracks as any list, the
 * statistics without null values (o.PlayerControllerListener hands them on so).
 */
interface PlayerEventsListener : PlayerControllerListener {
    fun onSubtitlesTracksInfoChanged(subtitlesTracks: List<*>)

    fun sendStatistics(
        videoHash: String,
        hash: String,
        videoId: String,
        fileName: String,
        contentType: String,
        videoGuid: String,
        userId: Int,
        maxQuality: Int,
        timeSeconds: Long,
        complete: String
    )
}
