/*
 * Runs a video call screen. It reads the call credentials and the start-up audio and video choices
 * from saved state or arguments, then builds a horizontal, snapping RecyclerView that joins an
 * active-speaker adapter and a paged participant adapter. The control buttons act on the
 * coordinator's publisher, while session events, participant lists and control-toggle requests
 * come from the view model and are applied to the views. Dialog results come back through the
 * navigation back stack's saved state handle. In picture-in-picture mode the list adapter is
 * detached and a small tile is rebound to one chosen participant every three seconds; leaving that
 * mode reattaches the adapter after a short delay.
 */
package com.prirero.android.ui.videocall

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.sisii16.R
import o.SpeakerAdapter as ActiveSpeakerAdapter
import o.ContextProvider
import common.DotsDecoration
import common.PermissionUtils
import o.DatadogUserInfoProvider as ServiceLocator
import common.UiConfig
import o.VideoCallSession as VideoCallCoordinator
import common.VideoCallHost
import app.SessionViewModel as VideoCallViewModel
import o.VideoCallGridAdapter as VideoPageAdapter
import common.VideoPageSnapHelper
import common.VideoSubscriber
import common.visibleOrGone
import common.visibleOrInvisible
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Video call screen
 */
class VideoCallFragment(
    private val videoCallCoordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator()
) : CoreFragment(R.layout.fragment_video_call) {

  /**
   * Bundle keys for arguments and saved state. The private keys are written only in
   * onSaveInstanceState and read back in onCreate. VIDEO_PAGE_ON_SCREEN stores a string that
   * differs from its constant name, so saved bundles depend on that exact value.
   */
  companion object {
    private const val ACTIVE_SPEAKER_ON_SCREEN = "VideoCallFragment.ACTIVE_SPEAKER_ON_SCREEN"
    const val TOKEN_KEY = "VideoCallFragment.TOKEN_KEY"
    const val API_KEY = "VideoCallFragment.API_KEY"
    private const val AUDIO_SELECTED = "VideoCallFragment.AUDIO_SELECTED"
    const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"
    const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"
    private const val VIDEO_PAGE_ON_SCREEN = "VideoCallFragment.VIDEO_PAX_ON_SCREEN"
    private const val VIDEO_SELECTED = "VideoCallFragment.VIDEO_SELECTED"

    /**
     * Builds navigation arguments for this screen. The session id key is a literal repeated in
     * onCreate and onSaveInstanceState, so all three must stay identical. No start-with-audio or
     * start-with-video flags are put here.
     */
    @JvmStatic
    fun videoCallArgs(token: String, apiKey: String, sessionId: String): Bundle =
        bundleOf(
            TOKEN_KEY to token,
            API_KEY to apiKey,
            "VideoCallActivity.SESSION_ID_KEY" to sessionId,
            "fullscreen" to true)
  }

  /**
   * Set in onCreate from the device's picture-in-picture feature flag and used to gate every
   * visibility change of the PiP button.
   */
  private var supportPictureInPicture: Boolean = false
  /**
   * These three must be assigned in onCreate before viewModel is first read, because the view
   * model factory captures them.
   */
  private lateinit var token: String
  private lateinit var apiKey: String
  private lateinit var sessionId: String
  private var _binding: FragmentVideoCallBinding? = null
  /**
   * Throws between onDestroyView and the next onViewCreated. Delayed work that touches views must
   * therefore run only while the view exists.
   */
  private val binding get() = _binding!!

  /**
   * Stays true until the first smooth scroll to the participant page. It is reset in onDestroyView
   * so that a recreated view scrolls once again.
   */
  private val forceScroll = AtomicBoolean(true)

  /**
   * The factory runs lazily on first access, using whatever token, apiKey and sessionId hold at
   * that moment.
   */
  private val viewModel: VideoCallViewModel by viewModels {
    VideoCallViewModel.Factory(token, apiKey, sessionId)
  }
  /**
   * These adapters are created once per fragment instance and reused when the view is recreated;
   * setupViews checks isInitialized before building them.
   */
  private lateinit var adapter: ConcatAdapter
  private lateinit var activeSpeakerAdapter: ActiveSpeakerAdapter
  private lateinit var videoPageAdapter: VideoPageAdapter
  private val snapHelper = VideoPageSnapHelper()
  private val dotsDecorator = DotsDecoration()

  /**
   * These mirror what the publisher is told to send and are pushed to it again on every
   * participant list update in showSubscribers.
   */
  private var audioSelected = true
  private var videoSelected = true
  /**
   * Restored from saved state and pushed into the adapters' visibility flags in setupViews.
   */
  private var activeSpeakerOnScreen = true
  private var videoPageListOnScreen = false

  /**
   * job drives the repeating PiP tile refresh and recyclerViewJob the delayed reattachment of the
   * list adapter; each is cancelled before it is replaced.
   */
  private var job: Job? = null
  private var recyclerViewJob: Job? = null
  private var orientation = AtomicInteger(0)

  /**
   * Label for the local participant in the PiP tile. It is translated once, when the fragment is
   * constructed.
   */
  private val you = trHelper.translate("conversation_nav.details.you")

  /**
   * Registered at construction, as the activity result API requires before the fragment is
   * created. The camera toggles only when every requested permission was granted; any denial shows
   * a toast and leaves the publisher unchanged.
   */
  private val cameraPermissionRequest: ActivityResultLauncher<Array<String>> =
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.all { it.value }) {
          toggleCamera()
        } else {
          Toast.makeText(
                  requireActivity(),
                  trHelper.translate("general.camera_no_access.error_message"),
                  Toast.LENGTH_SHORT)
              .show()
        }
      }

  /**
   * Works like the camera launcher but toggles the microphone. It is also launched from
   * subscribeToFilters when an unmute request arrives without permission.
   */
  private val microphonePermissionRequest: ActivityResultLauncher<Array<String>> =
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.all { it.value }) {
          toggleMicrophone()
        } else {
          Toast.makeText(
                  requireActivity(),
                  trHelper.translate("general.microphone_no_access.error_message"),
                  Toast.LENGTH_SHORT)
              .show()
        }
      }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    hasToolbar = false

    // Without an attached activity the lookup yields null, and the comparison with true leaves PiP
    // support off.
    val packageManager = activity?.packageManager
    supportPictureInPicture =
        packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true

    // Lookup order is saved state, then arguments, then an empty string.
    token = savedInstanceState?.getString(TOKEN_KEY) ?: arguments?.getString(TOKEN_KEY) ?: ""
    apiKey = savedInstanceState?.getString(API_KEY) ?: arguments?.getString(API_KEY) ?: ""
    sessionId =
        savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY") ?: ""
    // Bundle.getBoolean returns false for a missing key. The true fallback therefore applies only
    // when both bundles are null; arguments built by videoCallArgs alone make audio and video
    // start off.
    audioSelected =
        savedInstanceState?.getBoolean(AUDIO_SELECTED)
            ?: arguments?.getBoolean(START_WITH_AUDIO) ?: true
    videoSelected =
        savedInstanceState?.getBoolean(VIDEO_SELECTED)
            ?: arguments?.getBoolean(START_WITH_VIDEO) ?: true
    // On a first launch, with no saved state, the active speaker starts on screen and the
    // participant page starts off screen.
    activeSpeakerOnScreen = savedInstanceState?.getBoolean(ACTIVE_SPEAKER_ON_SCREEN) ?: true
    videoPageListOnScreen = savedInstanceState?.getBoolean(VIDEO_PAGE_ON_SCREEN) ?: false
    orientation.set(activity?.requestedOrientation ?: 0)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The binding is created first, because setupViews, subscribe and subscribeToFilters all read
    // views or the view lifecycle. The view model connects only after the observers are
    // registered.
    _binding = FragmentVideoCallBinding.bind(view)
    setupViews()
    subscribe()
    subscribeToFilters()
    viewModel.connect()
    // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is active,
    // back opens the hang-up dialog instead of leaving the screen.
    activity?.onBackPressedDispatcher?.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            showHangUpDialog()
          }
        })
  }

  /**
   * In compact layout the list reaches the parent bottom with 24dp top padding; otherwise it ends
   * at the buttons barrier with 72dp. Both use the system display density, e.g. 2.75 gives 66px
   * and 198px.
   */
  fun setupViews() {
    (binding.videoCallRecyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
      if (UiConfig.isCompactLayout()) {
        binding.videoCallRecyclerView.apply {
          setPadding(
              paddingLeft,
              (Resources.getSystem().displayMetrics.density * 24f).toInt(),
              paddingRight,
              paddingBottom)
        }
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToTop = ConstraintLayout.LayoutParams.UNSET
      } else {
        binding.videoCallRecyclerView.apply {
          setPadding(
              paddingLeft,
              (Resources.getSystem().displayMetrics.density * 72f).toInt(),
              paddingRight,
              paddingBottom)
        }
        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        bottomToTop = binding.bottomButtonsBarrier.id
      }
    }
    // Tapping either the background or the list shows or hides the call controls.
    binding.root.setOnClickListener { toggleControls() }
    binding.videoCallRecyclerView.setOnClickListener { toggleControls() }
    binding.fabPip.visibleOrGone(supportPictureInPicture)
    binding.fabPip.setOnClickListener { enterPictureInPicture() }
    binding.fabDisableCamera.isSelected = videoSelected
    binding.fabDisableCamera.setOnClickListener {
      // With the permission already held the camera toggles immediately; otherwise the launcher
      // asks and its callback toggles on grant.
      if (PermissionUtils.hasPermissions(*PermissionUtils.cameraPermissions())) {
        toggleCamera()
      } else cameraPermissionRequest.launch(PermissionUtils.cameraPermissions(), null)
    }
    binding.fabSwitchCamera.setOnClickListener {
      // Does nothing until the coordinator has a publisher.
      videoCallCoordinator.publisher.value?.cycleCamera()
    }
    binding.fabMute.isSelected = audioSelected
    binding.fabMute.setOnClickListener {
      if (PermissionUtils.hasPermissions(*PermissionUtils.microphonePermissions())) {
        toggleMicrophone()
      } else microphonePermissionRequest.launch(PermissionUtils.microphonePermissions(), null)
    }
    binding.fabHangUp.setOnClickListener { showHangUpDialog() }

    binding.fabPaxList.setOnClickListener { showPaxList() }

    binding.videoCallRecyclerView.run {
      // Two rows laid out horizontally, so each page of the grid scrolls sideways.
      this.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
      if (!this@VideoCallFragment::activeSpeakerAdapter.isInitialized) {
        activeSpeakerAdapter = ActiveSpeakerAdapter(viewModel)
      }
      activeSpeakerAdapter.firstVisible.set(activeSpeakerOnScreen)
      if (!this@VideoCallFragment::videoPageAdapter.isInitialized) {
        videoPageAdapter = VideoPageAdapter(viewModel)
      }
      videoPageAdapter.isFirstVisibleAndNotFirst.set(videoPageListOnScreen)
      if (!this@VideoCallFragment::adapter.isInitialized) {
        // Isolated view types keep the two child adapters' view types apart. Shared stable ids
        // require the children's item ids not to collide.
        val config =
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
        this@VideoCallFragment.adapter =
            ConcatAdapter(config, activeSpeakerAdapter, videoPageAdapter)
      }
      this.adapter = this@VideoCallFragment.adapter
      // The snap helper and the dots decoration are attached for every new view and removed again
      // in onDestroyView.
      snapHelper.attachToRecyclerView(this)
      addItemDecoration(dotsDecorator)
    }
    binding.openEmbed.text = trHelper.translate("video_calls.embedded.button")
    binding.openEmbed.visibleOrGone(videoCallCoordinator.hasSpecialGuest)
    if (videoCallCoordinator.hasSpecialGuest) {
      // The click listener is set only for a non-empty embed URL. With a special guest and no URL
      // the button shows but does nothing.
      videoCallCoordinator.embedUrl?.takeIf { it.isNotEmpty() }?.let { link ->
        binding.openEmbed.setOnClickListener {
          // Opens the link in a new task with bottom slide animations, then asks the host to enter
          // picture-in-picture.
          requireContext()
              .startActivity(
                  Intent(Intent.ACTION_VIEW, Uri.parse(link))
                      .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                  ActivityOptions.makeCustomAnimation(
                          requireContext(),
                          R.anim.slide_in_bottom,
                          R.anim.slide_out_bottom)
                      .toBundle())
          enterPictureInPicture()
        }
      }
    }
    (binding.containerPip.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
      // Lets the PiP tile's video fill the full height of its constraints.
      matchConstraintPercentHeight = 1f
    }
    binding.containerPip.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
    binding.containerPip.name.ellipsize = TextUtils.TruncateAt.END
  }

  /**
   * Shows the toast through the application context, then asks the host to leave the call. If the
   * activity is not a VideoCallHost, only the toast appears.
   */
  private fun showKickedOut() {
    Toast.makeText(
            ContextProvider.applicationContext(),
            trHelper.translate("video_calls.moderator_removed_you"),
            Toast.LENGTH_LONG)
        .show()
    (activity as? VideoCallHost)?.leaveCall()
  }

  /**
   * Applies only when a publisher exists. Otherwise the local flag, the button and the coordinator
   * are all left as they were.
   */
  private fun showMuted() {
    videoCallCoordinator.publisher.value?.let {
      it.setPublishAudio(false)
      audioSelected = false
      binding.fabMute.isSelected = audioSelected
      videoCallCoordinator.setAudioSelected(audioSelected)
    }
  }

  private fun showUnmuted() {
    videoCallCoordinator.publisher.value?.let {
      it.setPublishAudio(true)
      audioSelected = true
      binding.fabMute.isSelected = audioSelected
      videoCallCoordinator.setAudioSelected(audioSelected)
    }
  }

  /**
   * The value named mute is the new publishing state: true means video is sent. It is mirrored to
   * the button and to every coordinator video listener.
   */
  private fun toggleCamera() {
    videoCallCoordinator.publisher.value?.let {
      val mute = !it.publishVideo
      it.setPublishVideo(mute)
      videoSelected = mute
      binding.fabDisableCamera.isSelected = videoSelected
      videoCallCoordinator.videoListeners.forEach { videoStream ->
        videoStream.setVideoSelected(videoSelected)
      }
    }
  }

  /**
   * Flips audio publishing the same way; the coordinator receives the new audio state.
   */
  private fun toggleMicrophone() {
    videoCallCoordinator.publisher.value?.let {
      val mute = !it.publishAudio
      it.setPublishAudio(mute)
      audioSelected = mute
      binding.fabMute.isSelected = audioSelected
      videoCallCoordinator.setAudioSelected(audioSelected)
    }
  }

  fun subscribe() {
    // Collection suspends while the view is below STARTED. Event types other than the three
    // handled are ignored.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.sessionEvents.collect {
        when (it) {
          is VideoCallCoordinator.KickedOut -> showKickedOut()
          is VideoCallCoordinator.Muted -> showMuted()
          is VideoCallCoordinator.UnmuteRequested -> showUnmuteDialog()
          else -> Unit
        }
      }
    }

    viewModel.sessionItems.observe(viewLifecycleOwner) {
      showSubscribers(it)
    }

    viewModel.toggleControlsEvent.observe(viewLifecycleOwner) {
      toggleControls()
    }
  }

  /**
   * Local audio and video choices are reapplied first. The participant page is filled only when
   * enough remote non-speakers exist: more than one normally, or at least one with a special
   * guest. For example, one non-speaker remote without a guest keeps the page empty, while two
   * fill it.
   */
  private fun showSubscribers(subscribers: List<VideoSubscriber>) {
    videoCallCoordinator.publisher.value?.setPublishVideo(videoSelected)
    videoCallCoordinator.publisher.value?.setPublishAudio(audioSelected)

    val paxSubscribers = subscribers.count { it.isRemote && !it.isActiveSpeaker() }
    val hasSpecialGuest = videoCallCoordinator.hasSpecialGuest

    if (hasSpecialGuest) {
      if (paxSubscribers == 0) {
        // Hide video page
        videoPageAdapter.submitList(emptyList()) {
          activeSpeakerAdapter.submitItems(subscribers)
        }
      } else {
        // The speaker adapter is updated in the page diff's commit callback, so it changes after
        // the page list is applied.
        videoPageAdapter.submitList(subscribers) {
          activeSpeakerAdapter.submitItems(subscribers)
        }
      }
    } else {
      if (paxSubscribers <= 1) {
        // Hide video page
        videoPageAdapter.submitList(emptyList()) {
          activeSpeakerAdapter.submitItems(subscribers)
        }
      } else {
        videoPageAdapter.submitList(subscribers) {
          activeSpeakerAdapter.submitItems(subscribers)
          // Call the scroll method only once.
          if (forceScroll.getAndSet(false)) {
            binding.videoCallRecyclerView.smoothScrollBy(binding.videoCallRecyclerView.width, 0)
          }
        }
      }
    }
  }

  private fun toggleControls() {
    // Controls stay as they are in picture-in-picture.
    if (activity?.isInPictureInPictureMode == true) return

    // The hang-up button's visibility decides the current state, and every control is set to the
    // opposite.
    val idle = binding.fabHangUp.isVisible

    val showTop =
        Fade()
            .addTarget(binding.openEmbed)

    val top =
        Slide(Gravity.TOP)
            .addTarget(binding.fabPaxList)
            .addTarget(binding.fabSwitchCamera)
            .addTarget(binding.fabPip)

    val bottom =
        Slide(Gravity.BOTTOM)
            .addTarget(binding.fabHangUp)
            .addTarget(binding.fabMute)
            .addTarget(binding.fabDisableCamera)

    // All three transitions run together over 250ms.
    val transition =
        TransitionSet().apply {
          addTransition(top)
          addTransition(bottom)
          addTransition(showTop)
          setDuration(250L)
          setOrdering(TransitionSet.ORDERING_TOGETHER)
        }

    // Must be called before the visibility changes below so they are animated.
    TransitionManager.beginDelayedTransition(binding.root, transition)

    val isVisible = !idle
    // Hang-up and mute become GONE while the other controls become INVISIBLE and keep their layout
    // space. The PiP button also needs device support.
    binding.fabHangUp.visibleOrGone(isVisible)
    binding.fabMute.visibleOrGone(isVisible)
    binding.fabDisableCamera.visibleOrInvisible(isVisible)
    binding.fabPaxList.visibleOrInvisible(isVisible)
    binding.fabSwitchCamera.visibleOrInvisible(isVisible)
    binding.fabPip.visibleOrInvisible(!idle && supportPictureInPicture)
  }

  private fun showHangUpDialog() {
    findNavController().navigate(R.id.to_dialog_hang_up)
  }

  private fun showUnmuteDialog() {
    findNavController().navigate(R.id.to_dialog_unmute)
  }

  private fun showPaxList() {
    findNavController().navigate(R.id.to_dialog_pax_list)
  }

  private fun enterPictureInPicture() {
    (activity as? VideoCallHost)?.enterPip()
  }

  override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    hideOrShowUI(isInPictureInPictureMode)
  }

  /**
   * Outside picture-in-picture a configuration change reattaches the adapter after the usual delay
   * and replays the latest list.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (!isInPictureInPicture) {
      lateBindAdapter()
    }
  }

  /**
   * Entering PiP hides every control, shows the tile, detaches the list adapter and starts the
   * tile refresh. Leaving stops the refresh, marks the active speaker as on screen and reattaches
   * the adapter later.
   */
  private fun hideOrShowUI(pip: Boolean) {
    val transition = AutoTransition().addTarget(binding.containerPip.root)
    TransitionManager.beginDelayedTransition(binding.root, transition)

    binding.fabHangUp.visibleOrGone(!pip)
    binding.fabMute.visibleOrGone(!pip)
    binding.fabDisableCamera.visibleOrGone(!pip)
    binding.fabPaxList.visibleOrGone(!pip)
    binding.fabSwitchCamera.visibleOrGone(!pip)
    binding.fabPip.visibleOrGone(!pip && supportPictureInPicture)
    binding.openEmbed.visibleOrGone(!pip && videoCallCoordinator.hasSpecialGuest)
    binding.containerPip.root.visibleOrGone(pip)

    if (pip) {
      binding.videoCallRecyclerView.adapter = null
      updatePipView()
    } else {
      job?.cancel()
      activeSpeakerAdapter.firstVisible.set(true)
      lateBindAdapter()
    }
  }

  /**
   * Cancels any pending reattachment, so repeated calls within 300ms end in a single rebind that
   * also replays the latest participant list.
   */
  private fun lateBindAdapter() {
    recyclerViewJob?.cancel()
    recyclerViewJob =
        viewLifecycleOwner.lifecycleScope.launch {
          delay(300)
          binding.videoCallRecyclerView.adapter = adapter
          viewModel.sessionItems.value?.let {
            showSubscribers(it)
          }
        }
  }

  /**
   * Each pass binds one participant, waits three seconds and calls itself. That call cancels the
   * finishing pass and launches the next one, so one loop runs until job is cancelled or the view
   * lifecycle ends.
   */
  private fun updatePipView() {
    job?.cancel()
    job =
        viewLifecycleOwner.lifecycleScope.launch {
          // pick the active speaker, a visible pax, a remote subscriber or the first one
          val subscribers = viewModel.sessionItems.value ?: emptyList()
          // Chooses the active speaker first, then a non-speaker whose stream id is among its
          // tracker's visible ids, then any remote, then the first entry. An empty list binds
          // nothing.
          val subscriber =
              subscribers.firstOrNull { it.isActiveSpeaker() }
                  ?: subscribers.firstOrNull {
                    !it.isActiveSpeaker() && it.tracker.visibleStreamIds.contains(it.streamId)
                  }
                  ?: subscribers.firstOrNull { it.isRemote }
                  ?: subscribers.firstOrNull()
          subscriber?.let { bindPipView(it) }
          delay(3_000L)
          updatePipView()
        }
  }

  /**
   * The initials show only when the participant has no video, and a mic-off icon marks missing
   * audio. The local participant is labelled with the translated "you" text.
   */
  private fun bindPipView(subscriber: VideoSubscriber) {
    binding.containerPip.run {
      subscriber.attachVideo(videoContainer)
      name.text =
          if (subscriber.isRemote) subscriber.displayName
          else you
      shortName.text = subscriber.initials
      videoStreamChanged(shortName, subscriber.hasVideo())
      audioStreamChanged(name, subscriber.hasAudio())
    }
  }

  private fun videoStreamChanged(textView: View, enabled: Boolean) {
    textView.visibleOrInvisible(!enabled)
  }

  private fun audioStreamChanged(textView: TextView, enabled: Boolean) {
    // Resource 0 clears the start drawable.
    val drawableRes = if (enabled) 0 else R.drawable.ic_mic_off_mini
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
  }

  /**
   * The adapters outlive the view, so the snap helper, decoration and adapter are detached from
   * the old RecyclerView. Listeners are cleared before the binding is dropped, and forceScroll is
   * re-armed for the next view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    forceScroll.set(true)
    snapHelper.attachToRecyclerView(null)
    binding.videoCallRecyclerView.run {
      removeItemDecoration(dotsDecorator)
      adapter = null
    }
    binding.root.setOnClickListener(null)
    binding.fabDisableCamera.setOnClickListener(null)
    binding.fabSwitchCamera.setOnClickListener(null)
    binding.fabMute.setOnClickListener(null)
    binding.fabHangUp.setOnClickListener(null)
    binding.fabPaxList.setOnClickListener(null)
    binding.fabPip.setOnClickListener(null)
    binding.openEmbed.setOnClickListener(null)
    _binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(TOKEN_KEY, token)
    outState.putString(API_KEY, apiKey)
    outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
    outState.putBoolean(AUDIO_SELECTED, audioSelected)
    outState.putBoolean(VIDEO_SELECTED, videoSelected)
    // Stores the adapters' current flags rather than the fields, so changes made while scrolling
    // survive recreation.
    outState.putBoolean(ACTIVE_SPEAKER_ON_SCREEN, activeSpeakerAdapter.firstVisible.get())
    outState.putBoolean(VIDEO_PAGE_ON_SCREEN, videoPageAdapter.isFirstVisibleAndNotFirst.get())
  }

  /**
   * Subscribes to dialog results. Currently only handles:
   * - `UNMUTE_ACTION` - handles unmuting the microphone
   */
  private fun subscribeToFilters() {
    // Returns quietly when no back stack entry or saved state handle is available.
    val navBackStackEntry = findNavController().currentBackStackEntry ?: return
    val savedStateHandle = navBackStackEntry.savedStateHandle ?: return
    savedStateHandle.getLiveData<DialogResult>("UNMUTE_ACTION")?.let { liveData ->
      liveData.observe(viewLifecycleOwner) { result ->
        if (result.handled) return@observe
        // The result is stored back through DialogResult.markHandled before acting, and deliveries
        // whose handled flag is set are skipped. Unmuting then waits for microphone permission if
        // it is missing.
        navBackStackEntry.savedStateHandle.set(
            "UNMUTE_ACTION", DialogResult.markHandled(result))
        if (PermissionUtils.hasPermissions(*PermissionUtils.microphonePermissions())) {
          showUnmuted()
        } else microphonePermissionRequest.launch(PermissionUtils.microphonePermissions(), null)
      }
    }
  }
}
