/*
 * Wraps a capture session with its session config, camera device and opener, so one transform call
 * passes the input list to the session's read and returns the resulting PendingFuture. The
 * companion holds separate static helpers: one packs a parsed URI into a Bundle, and two build a
 * remembered scroll state and the composed modifier that scrolls content with it.
 */
package o

import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The private constructor leaves the lateinit fields unset; the public one fills all four, so
 * transform finds them initialized.
 */
class CaptureSessionWrapper private constructor() : AsyncTransform {
  lateinit var captureSession: ProcessingCaptureSession
  lateinit var sessionConfig: SessionConfig
  lateinit var cameraDevice: CameraDevice
  lateinit var stateCallback: CaptureSessionOpener

  constructor(
    captureSession: ProcessingCaptureSession,
    sessionConfig: SessionConfig,
    cameraDevice: CameraDevice,
    stateCallback: CaptureSessionOpener,
  ) : this() {
    this.captureSession = captureSession
    this.sessionConfig = sessionConfig
    this.cameraDevice = cameraDevice
    this.stateCallback = stateCallback
  }

  companion object {
    @JvmStatic
    fun createBundle(uriString: String): Bundle {
      val uri = Uri.parse(uriString)
      // Uri.parse does not validate, so any string becomes a Uri, which is stored under a fixed
      // key.
      val result = BundleBuilder.build("ChromeCustomTabsNavigator.URI_KEY" to uri)
      return result
    }

    @JvmStatic
    fun rememberScrollState(composer: GroupComposer): RememberedScrollState {
      // Every startGroup is closed by an endGroup before return, and slots are read in the same
      // order each composition so remembered values line up.
      composer.startGroup(-1464256199)
      val tracer = ComposeTracing.tracer
      if (tracer != null && tracer.isTracing()) {
        // trace check only; nothing is recorded here
      }
      val inputs = arrayOfNulls<Any>(0)
      val saver = RememberedScrollState.saver()
      composer.startGroup(1157296644)
      // Example: on first composition the slot holds GroupComposer.empty(), so
      // ScrollStateDefaultLambda(0) is stored; later passes reuse it unless hasChanged(0) reports
      // a change.
      val changed = composer.hasChanged(0)
      var initializer = composer.rememberedValue()
      // the initial-state factory is created once and kept in the composition
      if (changed || initializer == GroupComposer.empty()) {
        initializer = ScrollStateDefaultLambda(0)
        composer.updateRememberedValue(initializer)
      }
      composer.endGroup()
      val state = SaveableRemember.remember(inputs, saver, null, initializer as Function0<*>, composer, 72, 4) as RememberedScrollState
      composer.endGroup()
      return state
    }

    @JvmStatic
    fun scrollModifier(
      modifier: ModifierChain,
      state: RememberedScrollState,
      reverseScrolling: Boolean,
      flingBehavior: FlingHandler?,
      isScrollable: Boolean,
      isVertical: Boolean
    ): ModifierChain {
      // The recording lambda exists only when inspector info is enabled; otherwise the no-op from
      // ComposeFlags is passed.
      val inspectorInfo = if (ComposeFlags.isInspectorInfoEnabled())
        { info: InspectorSupport.Info ->
          info.properties.elements.add(NamedValue("state", state))
          info.properties.elements.add(NamedValue("reverseScrolling", reverseScrolling))
          info.properties.elements.add(NamedValue("flingBehavior", flingBehavior))
          info.properties.elements.add(NamedValue("isScrollable", isScrollable))
          info.properties.elements.add(NamedValue("isVertical", isVertical))
        }
      else ComposeFlags.noInspectorInfo()
      return ComposedModifiers.composed(modifier, inspectorInfo) { _: ModifierChain, composer: GroupComposer, _: Int ->
        composer.startGroup(1478351300)
        val tracer = ComposeTracing.tracer
        if (tracer != null && tracer.isTracing()) {
          // trace check only; nothing is recorded here
        }
        val overscrollEffect = SizeTransitionSpecs.overscrollEffect(composer)
        composer.startGroup(773894976)
        composer.startGroup(-492369756)
        var coroutineScope = composer.rememberedValue()
        // The holder has no key, so it is built on the first pass and its scope is reused for the
        // semantics scroll action afterwards.
        if (coroutineScope == GroupComposer.empty()) {
          val holder = ScopeHolder(CompositionScopes.createCoroutineScope(EmptyCoroutineContext, composer))
          composer.updateRememberedValue(holder)
          coroutineScope = holder
        }
        composer.endGroup()
        val scope = (coroutineScope as ScopeHolder).coroutineScope
        composer.endGroup()
        val semantics = SemanticsModifiers.semantics(
          ModifierChain.Companion,
          false,
          ScrollSemanticsLambda(reverseScrolling, isVertical, isScrollable, state, scope)
        )
        val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
        // Scroll direction combines layout direction, orientation and reverseScrolling, so it can
        // differ from reverseScrolling alone.
        val reverseDirection = SizeTransitionSpecs.reverseFor(
          composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection,
          orientation,
          reverseScrolling
        )
        val interactionSource = state.interactionSource
        val behavior = ScrollableModifiers.scrollable(
          ModifierChain.Companion, state, orientation, overscrollEffect, isScrollable, reverseDirection, flingBehavior, interactionSource
        )
        val visibility = ExpandHorizontallyTransition(state, reverseScrolling, isVertical, overscrollEffect)
        // Chain order: clipped semantics, overscroll effect, scrollable behavior, then
        // ExpandHorizontallyTransition; reordering changes which modifier wraps which.
        val finalModifier = AnimationBuilder.clipContainer(semantics, orientation)
          .then(overscrollEffect.effectModifier())
          .then(behavior)
          .then(visibility)
        composer.endGroup()
        finalModifier
      }
    }
  }

  @Throws(Exception::class)
  override fun transform(captureConfigs: Any?): PendingFuture {
    // The input is cast to a list and passed with the stored values to captureSession.read; a
    // non-List input fails the cast, and exceptions from read reach the caller.
    val result = captureSession.read(sessionConfig, cameraDevice, stateCallback, captureConfigs as List<Nothing>)
    return result
  }
}
