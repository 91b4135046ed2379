/*
 * Posts stop-watching for a live stream under the current event's node URL and eid.
 */
package o

suspend fun UserInfoDeserializer.stopWatching(liveStreamId: String) {
        val currentEvent = event
        api.post("${currentEvent.nodeUrl}${String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", currentEvent.eid, liveStreamId)}")
    }
