package o

import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.EventLockHelper as LockStateStore
import app.LockSettings as LockCode
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import common.AppContextHolder
import o.DatadogUserInfoProvider as AppServices
import o.DefaultAppStartTimeProvider.Holder as DefaultAppStartTimeProviderHolder
import o.LockDataSource as LockRepository
import o.TranslationProvider as StringResolver

/**
 * Two presenters under one name: the event lock's controller (the first constructor: LockContract.LockController),
 * and the app lock's code-setting presenter (the second constructor: RumFeature.Presenter, its screen a
 * RumFeature.LockView, its data LockRepository), which asks the code twice and stores it.
 */
internal class LockPresenter : LockContract.LockController, RumFeature.Presenter {
    private lateinit var lockStateStore: LockStateStore
    private lateinit var event: PrireRoEvent
    private lateinit var screen: VitalExecutorService.FingerprintView

    /**
     * Stays 0 until loadAttemptsLeft runs; a wrong password before then drops it to -1 and
     * triggers the wipe.
     */
    private var attemptsLeft: Int = 0
    private lateinit var lockProperties: LockProperties

    private var stringResolver: StringResolver = AppServices.localization()
    private lateinit var view: RumFeature.LockView
    /** The app's start clock, which a saved code restarts (o.StartupTimeListener). */
    internal var helper: AppStartTimeProvider = AppStartTimeProvider.getInstance()
    private var defaultStartTimeProvider: DefaultAppStartTimeProvider = DefaultAppStartTimeProviderHolder.getInstance()
    private lateinit var lockView: LockRepository

    constructor(
        lockStateStore: LockStateStore,
        event: PrireRoEvent,
        screen: VitalExecutorService.FingerprintView,
    ) {
        this.lockStateStore = lockStateStore
        this.event = event
        this.screen = screen
        MainThreadChecker.checkMainThread()
        // Throws if the event has no lock properties, so the event must carry them.
        lockProperties = event.eventLockProperties!!
    }

    constructor(lockRepository: LockRepository, lockScreenView: RumFeature.LockView) {
        this.lockView = lockRepository
        this.view = lockScreenView
    }

    override fun onFingerprintResume() {
        val lockState = LockStateStore.loadLockData()
        // Fingerprint needs both permission in the properties and a stored lock state.
        if (lockProperties.isFingerprintAllowed && lockState != null) {
            screen.showFingerprintDialogOnResume(lockState.useFingerprint)
        } else {
            screen.disableFingerprintAuth()
        }
    }

    override fun onPasswordEntered(password: String) {
        val lockState = LockStateStore.loadLockData() ?: return

        if (lockState.lockPassword == password) {
            // A password unlock turns the fingerprint flag off in the stored state.
            LockStateStore.loadLockData()?.let {
                it.useFingerprint = false
                LockStateStore.saveLockData(it)
            }
            // Storing -1 resets the counter, so the next load restarts from maxFailedAttempts.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .edit().putInt("eventLeftAttempts", -1).apply()
            screen.hideView()
        } else {
            // Saved before the decrement so the count survives restarts; with 5 left, 4 is stored.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .edit().putInt("eventLeftAttempts", attemptsLeft - 1).apply()
            attemptsLeft--
            if (attemptsLeft <= 0) {
                // No attempts left: drop the event's stored user data and leave the event (on the main thread: it
                // closes the lock screen and navigates; Room's suspend delete runs on its own executor)
                AppServices.scope.launch(Dispatchers.Main) {
                    lockStateStore.remove(event)
                    AppServices.userInfoDeserializer().deleteEvent(event)
                    // The event is wiped, so the counter is reset for the next event lock.
                    PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                        .edit().putInt("eventLeftAttempts", -1).apply()
                    screen.showEventList()
                }
            } else {
                screen.showError(
                    AppServices.localization().translate("event_lock.error.password_wrong", attemptsLeft)
                )
            }
        }
    }

    override fun loadAttemptsLeft() {
        // -1 means no failed attempts were stored, so the full limit applies
        attemptsLeft = if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1) == -1) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1)
        }
    }

    override fun start() {
        lockView.loadLockProperties(object : LockRepository.Callback<LockProperties> {
            override fun onResult(properties: LockProperties) {
                // The keyboard type comes from the loaded lock type, so the view is set up only
                // after the properties arrive.
                view.showKeyboard(LockType.fromValue(properties.lockType))
                view.showTitleText(stringResolver.getString(properties.lockTitle))
                view.showSubtitleText(stringResolver.getString(properties.lockSubtitle))
                view.showPasswordHint(stringResolver.getString("app_lock.label.password"))
                view.showPasswordConfirmHint(stringResolver.getString("app_lock.label.password_confirm"))
            }
        })
    }

    override fun submit(password: String, passwordConfirm: String) {
        lockView.loadLockProperties(StartupHandler(password, passwordConfirm))
    }

    /**
     * One handler serves as both callbacks. Properties are reloaded on every submit, so the
     * minimum length checked is the current one.
     */
    inner class StartupHandler(
        private val password: String,
        private val confirmPassword: String,
    ) : LockRepository.Callback<LockProperties> {
        /** The presenter the handler belongs to (o.StartupTimeListener reads its start clock). */
        internal val `this$0`: LockPresenter get() = this@LockPresenter

        override fun onResult(properties: LockProperties) {
            val minLength = properties.minLength
            // Errors from the previous submit are cleared before the checks run again.
            view.clearErrors()
            var error: String
            // All three checks run, so several fields can show errors at once. A later failure
            // overwrites the message, but it stays non-empty, which blocks the save.
            if (password.isEmpty()) {
                error = stringResolver.getString("app_lock.error.password_empty")
                view.showError(LockFieldType.PASSWORD, error)
            } else {
                error = ""
            }
            if (password != confirmPassword) {
                error = stringResolver.getString("app_lock.error.password_different")
                view.showError(LockFieldType.CONFIRM_PASSWORD, error)
            }

            // length counts UTF-16 chars. For example, with minLength 4, "abc" fails and
            // "abcd" passes.
            if (password.length < minLength) {
                error = stringResolver.translate("app_lock.error.password_length", minLength)
                view.showError(LockFieldType.PASSWORD, error)
            }

            // An empty message means every check passed
            if (error.isEmpty()) {
                val code = LockCode(password)
                // The save result is routed to onCodeSaved below.
                lockView.saveUserData(code, object : LockRepository.Callback<LockCode> {
                    override fun onDone() = onCodeSaved()
                })
            }
        }

        fun onCodeSaved() {
            val provider = defaultStartTimeProvider
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads see -1 right away.
            AppServices.read("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
            view.showToastMessage(stringResolver.getString("app_lock.message.code_saved"))
            view.dismiss(startupTimeListener(this))
        }
    }

    class EmptyTask private constructor() : Runnable {
        public lateinit var view: StartView

        constructor(view: StartView) : this() {
            this.view = view
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
