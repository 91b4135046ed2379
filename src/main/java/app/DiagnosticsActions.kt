package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * What the diagnostics screen sends its view model (DiagnosticsViewModel.onAction): a tapped row's key (KeyAction), a
 * switch's new value (o.DiagnosticsToggleIntent) or an entered text (InputAction).
 */
abstract class DiagnosticsAction

class KeyAction(val key: DiagnosticsKey) : DiagnosticsAction()

class InputAction(val key: DiagnosticsKey, val value: String) : DiagnosticsAction()

/**
 * What the view model tells the screen once (DiagnosticsViewModel.events): a message, the device status document to
 * write, the notifications to load again, or where to go (o.Navigation).
 */
abstract class DiagnosticsEvent

class ShowMessage(val message: String) : DiagnosticsEvent()

object ShowProgress : DiagnosticsEvent()

object ReloadNotificationsEvent : DiagnosticsEvent()
