package shared

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import o.NodeApi
import o.CurrentEventProvider as EventContextProvider

class MediaUrlResolver {
    companion object Reader {
        /**
         * Returns [url] unchanged when it is absolute or no event is set, otherwise resolves
         * the relative path against the current event's node.
         */
        @JvmStatic
        fun rewriteUrl(url: String): String {
            val eventContext = EventContextProvider.getInstance()

            if (!eventContext.hasCurrentEvent()) {
                return url
            }

            return when {
                url.startsWith("https://") || url.startsWith("http://") -> {
                    url
                }
                else -> {
                    // the first path segment is the shard, the last one the file
                    val parts = url.split("/")
                    val shard = parts.firstOrNull() ?: ""
                    val id = parts.lastOrNull() ?: ""

                    val eid = eventContext.currentEvent!!

                    if (id == "index.m3u8") {
                        val nodeUrl = eid.nodeUrl
                        val eventId = eid.eid
                        val playlistUrl = NodeApi.eventUrl(nodeUrl, eventId, "stream", shard)
                        playlistUrl as String
                    } else {
                        val nodeUrl = eid.nodeUrl
                        val eventId = eid.eid
                        val fileUrl = NodeApi.eventUrl(nodeUrl, eventId, "attachment", shard, id)
                        fileUrl as String
                    }
                }
            }
        }
    }
}
