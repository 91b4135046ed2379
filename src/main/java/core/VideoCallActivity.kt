package core

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import com.prirero.android.ui.videocall.VideoCallFullDialogFragment
import com.prirero.sisii16.R
import common.VideoCallHost
import o.VideoCallSession
import o.DatadogUserInfoProvider as ServiceLocator
import shared.LeaveListener

/**
 * The screen a conversation's video call runs in (a task of its own: HangUpDialogFragment closes it with
 * finishAndRemoveTask). It is started for a conversation (its id is the call's post id) with the call screen's theme,
 * and hosts the call's graph (nav_video_call): the onboarding dialog, whose "join" opens the call screen
 * (ui/videocall's VideoCallFragment) with its hang-up, unmute and participants dialogs. A call already full shows
 * VideoCallFullDialogFragment, whose "leave" leaves the call.
 */
class VideoCallActivity : AppCompatActivity(), VideoCallHost, LeaveListener {

    val postId: String get() = intent.getStringExtra(POST_ID_KEY) ?: ""

    val callTheme: String? get() = intent.getStringExtra(THEME_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host_fragment })
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.navigation.nav_video_call, OnBoardingDialogFragment.dialogArgs(null, postId))
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commitNow()
        }
        ServiceLocator.videoCallSession().participantLimitListener = VideoCallSession.ParticipantLimitListener {
            runOnUiThread { VideoCallFullDialogFragment().show(supportFragmentManager, "video_call_full") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.videoCallSession().participantLimitListener = VideoCallSession.ParticipantLimitListener { }
    }

    override fun onLeave() = leaveCall()

    /** The call ends for this user (removed by a moderator): it is left as hanging up leaves it. */
    override fun leaveCall() {
        VideoCallStatus.getInstance().isActive = false
        ServiceLocator.videoCallSession().hangUp()
        finishAndRemoveTask()
    }

    override fun enterPip() {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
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
