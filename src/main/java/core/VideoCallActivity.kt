package core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.JsonNode

/**
 * The screen a conversation's video call runs in (a task of its own: HangUpDialogFragment closes it with
 * finishAndRemoveTask). It is started for a conversation (its id is the call's post id) with the call screen's theme.
 * Stand-in: the call itself (ui/videocall's VideoCallFragment over OpenTok, and its onboarding dialog) is not in the
 * build, so the screen holds an empty container.
 */
class VideoCallActivity : AppCompatActivity() {

    val postId: String get() = intent.getStringExtra(POST_ID_KEY) ?: ""

    val callTheme: String? get() = intent.getStringExtra(THEME_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    companion object {
        const val POST_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"
        const val THEME_KEY = "VideoCallActivity.THEME_KEY"

        @JvmStatic
        fun createIntent(context: Context, theme: JsonNode?, postId: String): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(THEME_KEY, theme?.toString())
                .putExtra(POST_ID_KEY, postId)
    }
}
