/*
 * Drives an app-lock screen. It loads lock properties, checks an entered password against the
 * stored lock settings, and counts down the remaining attempts under "appLeftAttempts" in
 * "appLockPreferences", where -1 means unset. When the count reaches zero or recovery is
 * requested, it starts ResetEmailCoroutine on AppServices.appScope, which calls back into
 * sendResetEmail and showResetMessage. loadFailedAttempts dereferences lockProperties, so the
 * loadLockProperties listener must have fired before onStart, onForgotPassword or a password entry
 * reads the count.
 */
package o

import com.prirero.android.PrireRoActivity
import app.LockSettings
import com.prirero.android.lock.data.LockProperties
import common.ApiConfig
import core.DefaultLockSource
import core.DefaultLockSource.Loader
import core.ResetRecord as ResetCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider as AppServices
import o.DefaultAppStartTimeProvider.Holder as LockTimeProvider
import o.LockContract.LockController
import o.LockDataSource as LockManager
import o.MessagePayload as ResetRequest
import o.TokenRequestBuilder as CryptoHelper
import o.TokenService as AppLockApi
import o.TranslationProvider as StringProvider
import o.UserInfoDeserializer as AccountRepository
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class AppLockPresenter private constructor(
    private val lockManager: LockManager,
    internal val accountRepository: AccountRepository,
    internal val stringProvider: StringProvider,
    dispatcher: CoroutineDispatcher,
    internal val view: MutatorReader.LoginView,
) : LockContract.Presenter {

    /**
     * Stays null until the loadLockProperties listener delivers a value; onFingerprintResume and
     * loadFailedAttempts throw a NullPointerException if it is still null.
     */
    private var lockProperties: LockProperties? = null
    /**
     * Holds the remaining attempts rather than a failure tally: it mirrors the stored
     * "appLeftAttempts" value and is decremented on each wrong password.
     */
    private var failedAttempts: Int = 0
    /**
     * Set by ResetEmailCollector to the latest ResetCode; its owner goes into every ResetRequest
     * built for that round.
     */
    internal var resetProvider: ResetCode? = null
    internal var appStartTimeProvider = LockTimeProvider.getInstance()
    private var cryptoHelper = CryptoHelper.Holder.get()

    init {
        DefaultLockSource.loader.load()
    }

    /**
     * The primary constructor is private, so presenters are built here with collaborators taken
     * from AppServices.
     */
    constructor(view: MutatorReader.LoginView) : this(
        AppServices.getAppLockService(),
        AppServices.userInfoDeserializer(),
        AppServices.localization(),
        Dispatchers.IO,
        view
    )

    /**
     * Each delivery overwrites lockProperties and pushes every translated label to the view again.
     */
    override fun loadLockProperties() {
        AppServices.getLockPropertiesSource().addListener { loadedProperties ->
            lockProperties = loadedProperties
            view.showFingerprintText(stringProvider.translate("app_lock.label.fingerprint"))
            view.showForgotPasswordText(
                    stringProvider.translate("app_lock.label.forgotten_password"))
            view.showPasswordHint(stringProvider.translate("app_lock.label.enter_master_password"))
            view.showEditCodeText(stringProvider.translate("app_lock.label.change_password"))
        }
    }

    override fun onFingerprintResume() {
        val lockProperties = lockProperties!!

        // The fingerprint dialog is offered only when the properties allow fingerprints and stored
        // user data exists; its flag is the stored useFingerprint value.
        if (lockProperties.isFingerprintAllowed &&
            lockManager.getUserData() != null
        ) {
            view.showFingerprintDialogOnResume(lockManager.getUserData()!!.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onForgotPassword() {
        view.clearError()
        loadFailedAttempts()

        // Recovery starts here only when the remaining count is exactly 0. With nothing stored and
        // maxFailedAttempts 3, the count loads as 3 and nothing happens.
        if(failedAttempts == 0) {
            AppServices.appScope.launch {
                ResetEmailCoroutine(this@AppLockPresenter, true).run()
            }
        }
    }

    /**
     * Skips the attempt check entirely and passes the caller's flag through to the collector.
     */
    override fun onForcedRecovery(forced: Boolean) {
        AppServices.appScope.launch {
            ResetEmailCoroutine(this@AppLockPresenter, forced).run()
        }
    }

    override fun onPasswordEntered(password: String) {
        // An empty entry is ignored without loading or changing the counter. If no user data
        // exists, only the count is loaded.
        if(password.isEmpty()) return

        val lockState = lockManager.getUserData()
        loadFailedAttempts()

        if (lockState != null) {
            if (lockState.lockPassword == password) {
                lockManager.getUserData()?.let {
                    // A correct password turns off useFingerprint and persists that change.
                    it.useFingerprint = false
                    lockManager.saveUserData(it, object : LockManager.Callback<LockSettings> {})
                }
                // Storing -1 marks the count as unset, so the next load falls back to
                // maxFailedAttempts.
                AppServices.read("appLockPreferences")
                    .edit().putInt("appLeftAttempts", -1).apply()

                view.clearError()
                view.dismiss { activity: PrireRoActivity -> }
            } else {
                // The counter never goes below 0. With a stored -1 and a maximum of 3, the first
                // wrong entry stores 2 and shows 2; the third stores 0 and starts a forced reset.
                if (failedAttempts > 0) failedAttempts--
                AppServices.read("appLockPreferences")
                    .edit().putInt("appLeftAttempts", failedAttempts).apply()

                if(failedAttempts <= 0) {
                    AppServices.appScope.launch {
                        ResetEmailCoroutine(this@AppLockPresenter, true).run()
                    }
                } else {
                    view.showError(stringProvider.translate("app_lock.error.password_wrong",
                        failedAttempts))
                }
            }
        }
    }

    private fun loadFailedAttempts() {

        // A stored -1, or no stored value, yields maxFailedAttempts; any other value, including 0,
        // is used as is.
        failedAttempts = if(AppServices.read("appLockPreferences").getInt(
                "appLeftAttempts", -1) == -1) {
            lockProperties!!.maxFailedAttempts
        } else {
            AppServices.read("appLockPreferences").getInt(
                "appLeftAttempts", -1)
        }

    }

    /**
     * The public constructor delegates to the private no-arg one and then assigns the lateinit
     * fields; run() calls loader.load() and then reads config.items.
     */
    class PasswordRunnable private constructor(): Runnable {

        lateinit var lockManager: LockController
        lateinit var loader: Loader
        lateinit var config: EventMapperConfig

        constructor(
                lockManager: LockController,
                loader: Loader,
                config: EventMapperConfig
        ) : this() {
            this.lockManager = lockManager
            this.loader = loader
            this.config = config
        }

        override fun run() {
            loader.load()
            config.items
        }
    }

    /**
     * Results come back asynchronously and appear as a toast. A null email throws here instead of
     * sending, and that exception leaves ResetEmailCollector.emit.
     */
    internal fun sendResetEmail(email : String?, request : ResetRequest) {

        val callback = object : AppLockApi.ResultListener {
            override fun onSuccess() {
                view.showToastMessage(
                        stringProvider.translate("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(exception: Exception?) {
                view.showToastMessage(
                        stringProvider.translate("app_lock.forgot_password.general_error"))
            }
        }

        if(email != null){

            val client = AppServices.httpClient()
            // Encrypts the request with CryptoHelper.encryptMessage using the fixed string shown.
            val encoded = CryptoHelper.encryptMessage(request, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB")
            // The address is the API base, then "app-lock/", then the branding, then "/reset".
            val URL = ApiConfig.baseUrl() + "app-lock/" + cryptoHelper.config.getBranding() + "/reset"

            // toHttpUrl throws IllegalArgumentException if the string is not a valid http or https
            // URL.
            val url = URL.toHttpUrl().newBuilder().build().toString()

            val body : JSONObject? = cryptoHelper.createJson(encoded)

            // If createJson returns null, no request is sent and neither callback runs, so no
            // toast appears.
            if(body != null) {
                val requestBody = RequestBody.create(
                        "application/json".toMediaType(),
                        body.toString())

                val httpRequest = Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build()

                // enqueue runs the call on OkHttp's dispatcher threads, so this method returns
                // before any result arrives.
                client.newCall(httpRequest).enqueue(TokenCallback(callback))
            }

        }
        else{
            throw RuntimeException("EmailAccount is NULL!")
        }
    }

    internal fun showResetMessage(email: String, accounts: Int) {
        view.hidePasswordField()
        view.disableTouchListener()

        val text : String
        // With 3 accounts, the text names the email address and adds the "others_accounts" phrase
        // with 2.
        if(accounts > 1) {
            text = stringProvider.translate("app_lock.error.forced_recovery_sent") + ' ' +
                    email + ' ' + stringProvider.translate("app_lock.error.others_accounts",
                    accounts - 1)
        }
        else {
            text = stringProvider.translate("app_lock.error.forced_recovery_sent") + ' ' +
                    email
        }

        // trimIndent strips the shared indentation, leaving the message, a blank line, then the
        // recovery hint.
        view.showAlertText("""
            ${text}
            
            ${stringProvider.translate("app_lock.error.hint_recover")}
            """.trimIndent()
        )
        view.setToolbarMenuResetMode()
    }

    override fun onStart() {

        // The recovery check runs concurrently with the synchronous count check below.
        AppServices.appScope.launch {
            RecoveryCheckCoroutine(this@AppLockPresenter).run()
        }

        loadFailedAttempts()

        // A count already at 0 when the screen starts forces recovery immediately.
        if(failedAttempts == 0) {
            AppServices.appScope.launch {
                ResetEmailCoroutine(this@AppLockPresenter, true).run()
            }
        }
    }
}
