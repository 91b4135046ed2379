package o

import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import api.Service
import com.prirero.android.appscripts.localAppScriptsExecutor
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The app's service locator: set up once by the Application, it hands out the application-wide objects.
 */
object DatadogUserInfoProvider {
    lateinit var application: Application
        private set

    private var appLifecycleObserver: LifecycleObserver? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** The observer of the process lifecycle (foreground and background of the whole app). */
    @JvmStatic
    @Synchronized
    fun lifecycleObserver(): LifecycleObserver =
        appLifecycleObserver ?: com.prirero.android.di.ComponentManager().also { appLifecycleObserver = it }

    /** The app's private preferences of the given name. */
    @JvmStatic
    fun read(name: String): SharedPreferences = application.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The app-wide scope: its work outlives any screen, and one failing job does not cancel the others. It runs on the
     * main thread, as its callers expect: they touch views from it (the app lock's recovery, the event login) and move
     * blocking work to an IO dispatcher themselves (the password reset).
     */
    @JvmStatic
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The Retrofit service of the event nodes' REST endpoints (live streams, targeting), with the current event's auth key. */
    private val nodeService: Service by lazy {
        Retrofit.Builder()
            // Every call of the service passes its absolute URL (@Url), so the base is never used.
            .baseUrl("http://example.invalid/")
            // A call the node refuses (401) has the event's session renewed and goes again (app.TokenAuthenticator).
            .client(OkHttpClient.Builder().addInterceptor(JsonHeadersInterceptor()).authenticator(app.TokenAuthenticator())
                .addInterceptor { it.proceed(it.request().newBuilder().apply { userInfo.currentEvent?.serverAuthHeaders?.forEach { (k, v) -> header(k, v) } }.build()) }.build())
            .addConverterFactory(JacksonConverterFactory.create(UserInfoDeserializer.mapper))
            .build()
            .create(Service::class.java)
    }

    /** The renewal of the current event's node session (o.RenewSessionUseCase), which the node clients' authenticator asks. */
    private val sessionRenewer: SessionRenewer by lazy {
        RenewSessionUseCase(
            userInfo,
            Retrofit.Builder().baseUrl("http://example.invalid/").client(client).build().create(ViewNameService::class.java),
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application)
        )
    }

    @JvmStatic
    fun authRepository(): SessionRenewer = sessionRenewer

    @JvmStatic
    fun getApiService(): Service = nodeService

    /** The app's HTTP client (the app web socket). */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun httpClient(): OkHttpClient = client

    private val serverStatus: app.ServerStatusChecker by lazy { app.ServerStatusChecker(client) }

    /** Asks the backend whether it answers (app.ServerErrorInterceptor, after a server error). */
    @JvmStatic
    fun serverStatusChecker(): app.ServerStatusChecker = serverStatus

    /** The client of the calls made with an event's auth key: one the node refuses has the event's session renewed. */
    private val nodeClient: OkHttpClient by lazy { client.newBuilder().authenticator(app.TokenAuthenticator()).build() }

    @JvmStatic
    fun nodeHttpClient(): OkHttpClient = nodeClient

    /** The client of the event servers; its calls pass absolute URLs, so the base is never used. */
    private val userInfo: UserInfoDeserializer by lazy {
        UserInfoDeserializer(
            Retrofit.Builder()
                .baseUrl("http://example.invalid/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(UserInfoDeserializer.mapper))
                .build()
                .create(UserInfoApi::class.java)
        )
    }

    @JvmStatic
    fun userInfoDeserializer(): UserInfoDeserializer = userInfo

    /** [userInfoDeserializer] under the name the push registration calls it by. */
    fun deserializer(): UserInfoDeserializer = userInfo

    /** The offline-mode switch (OfflineAvailabilityChecker): the feature configuration's. */
    val offlineModeConfig: OfflineModeConfig by lazy { OfflineModeConfig(app.RemoteFeatureConfig()) }

    private val offlineSettings: OfflineSettingsApi by lazy {
        Retrofit.Builder()
            .baseUrl("http://example.invalid/")
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(UserInfoDeserializer.mapper))
            .build()
            .create(OfflineSettingsApi::class.java)
    }

    /** The server's offline settings; its calls pass absolute URLs, so the base is never used. */
    @JvmStatic
    fun offlineSettingsApi(): OfflineSettingsApi = offlineSettings

    @JvmStatic
    val userRepository: UserInfoDeserializer
        get() = userInfo

    /** The device's connectivity, followed from the first use on. */
    private val networkMonitor: NetworkStateMonitor by lazy { NetworkStateMonitor(application) }

    @JvmStatic
    fun networkStateMonitor(): NetworkStateMonitor = networkMonitor

    /** The same connectivity under the name the offline dialog follows it by. */
    @JvmStatic
    fun connectivity(): NetworkStateMonitor = networkMonitor

    private val offlineEntry: OfflineModeEntry by lazy { OfflineModeEntry(scope) }

    /** Where the app goes on without its connection, under the names the offline dialog and its receiver use. */
    @JvmStatic
    fun viewModelStore(): OfflineModeEntry = offlineEntry

    @JvmStatic
    fun ensureViewModelStore(): OfflineModeEntry = offlineEntry

    /** The app-wide scope under the name the notification processors use. */
    @JvmStatic
    val applicationScope: CoroutineScope
        get() = scope

    /** The application's resources, which app.EventRepository is made with. */
    @JvmStatic
    fun resourceLoader(): android.content.res.Resources = application.resources

    /** The logger of app.EventRepository. */
    val logger: app.Logger by lazy { app.Logger.create(app.EventRepository::class.java) }

    /** The app-wide scope under the name the sync and the tab badges use. */
    @JvmStatic
    val appScope: CoroutineScope
        get() = scope

    /**
     * An app script that the app does not answer itself, run on the current event's node (POST script/<path> with the
     * script's params, as AppScriptMessageHandler posts them; multipart with the note's images, see
     * NoteNavPresenter.multipartParts, for a note that holds images); null when there is no node or it does not answer.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runOnNode(info: com.prirero.android.models.AppScriptInfo): Map<String, Any?>? {
        val event = userInfo.currentEvent ?: return null
        val url = NodeApi.eventUrl(event.nodeUrl, event.eid, "script", info.path) ?: return null
        return try {
            if (info.postType == com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST) {
                val parts = NoteNavPresenter.multipartParts(application, userInfo.sanitize(info.params.orEmpty()))
                return (UserInfoDeserializerCall27(userInfo, url, null, parts) as?
                    com.prirero.android.models.result.NetworkResult.Success)?.data as Map<String, Any?>?
            }
            UserInfoDeserializer.mapper.readValue(
                userInfo.request("POST", url, userInfo.sanitize(info.params.orEmpty()), event.serverAuthHeaders), Map::class.java
            ) as Map<String, Any?>?
        } catch (e: Exception) {
            null
        }
    }

    private val scriptsExecutor: com.prirero.android.appscripts.AppScriptsExecutor by lazy {
        com.prirero.android.appscripts.AppScriptsExecutor(application, { localAppScriptsExecutor().executeAppScriptFlowLocally(it) }, ::runOnNode)
    }

    /** The runner of app scripts. */
    @JvmStatic
    fun appScriptsExecutor(): com.prirero.android.appscripts.AppScriptsExecutor = scriptsExecutor

    private val scriptEvents: EventBus by lazy { EventBus() }

    /** The bus of the events that app scripts send to the screens (type and data). */
    fun scriptEventBus(): EventBus = scriptEvents

    @JvmStatic
    fun getAppScriptsExecutor(): com.prirero.android.appscripts.AppScriptsExecutor = scriptsExecutor

    /** A switch the app's own remote configuration would turn; none is in the code, so it is on. */
    class FeatureSwitch(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    /** The agenda-discover switch: while on, the event's own "agenda-discover" setting decides. */
    @JvmStatic
    fun searchResultReceiver(): FeatureSwitch = FeatureSwitch(true)

    /** The app's translations of i18n keys. */
    @JvmStatic
    fun localization(): TranslationProvider = TranslationProvider.getInstance()

    /** The translations under the name the side menu reads them by. */
    fun translator(): TranslationProvider = TranslationProvider.getInstance()

    private val ui: app.UiHelper by lazy { app.UiHelper() }

    /** The UI helper that the Compose locals (app/CompositionLocals.kt) hand out. */
    fun uiHelper(): app.UiHelper = ui

    /** The translations under the name the connection toast reads them by. */
    @JvmStatic
    fun addOnConfigurationChangedListener(): TranslationProvider = TranslationProvider.getInstance()

    private val menuIcons: MenuIconProvider by lazy { MenuIconProvider(application) }

    fun menuIconProvider(): MenuIconProvider = menuIcons

    /** The event the app shows now. */
    @JvmStatic
    fun eventSession(): CurrentEventProvider = CurrentEventProvider.getInstance()

    @JvmStatic
    fun currentEventProvider(): CurrentEventProvider = CurrentEventProvider.getInstance()

    /** The app's signal client (core.SignalClient) under the web video call's name. */
    @JvmStatic
    fun signalManager(): core.SignalClient = core.PrireRoCore.signalClient

    /** The web video call's delay before its page loads. */
    val delaySettings: DelaySettings by lazy { DelaySettings() }

    /** The app's switches for app scripts: the app answers the scripts it knows itself, the home screen does not wait. */
    @JvmStatic
    val configurationManager: core.ConfigurationManager by lazy { core.ConfigurationManager() }

    /** The JSON writer of the app's values (template values, translations). */
    @JvmStatic
    fun jsonSerializer(): common.JsonSerializer = common.JsonSerializer()

    private val idlingResource: core.EspressoIdlingResource by lazy { core.EspressoIdlingResource() }

    /** The count of loads in progress that UI tests wait on. */
    @JvmStatic
    fun espressoIdlingResource(): core.EspressoIdlingResource = idlingResource

    private val homeNav: HomeNavHelper by lazy { HomeNavHelper() }

    /** Whether reselecting the home tab goes back to the home screen. */
    @JvmStatic
    fun homeNavHelper(): HomeNavHelper = homeNav

    private val contentUpdates: com.prirero.android.contentupdates.ContentUpdateManager by lazy {
        com.prirero.android.contentupdates.ContentUpdateManager()
    }

    /** The event's content updates (sessions, menu, translations). */
    @JvmStatic
    fun contentUpdateManager(): com.prirero.android.contentupdates.ContentUpdateManager = contentUpdates

    private val contrastMode: ContrastModeHelper by lazy { ContrastModeHelper() }

    /** The synced event's settings (dynamic extensions, config, sync timing). */
    @JvmStatic
    val eventSettings: EventSettings by lazy { EventSettings() }

    private val eventSync: EventSyncManager by lazy { EventSyncManager() }

    /** The event sync: applies a synced event and keeps it synced. */
    @JvmStatic
    fun eventSyncManager(): EventSyncManager = eventSync

    /** The app's contrast mode (the event theme's contrast palette, applied by EventSyncManager). */
    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = contrastMode

    /** Types a rendered template value (o.ValueParser). */
    fun valueParser(): ValueParser = ValueParser

    /** The app's own language setting (NativeCall's locale answer). */
    @JvmStatic
    fun getLocaleAdapter(): common.LocaleAdapter = common.LocaleAdapter()

    private val pipManager: PictureInPictureManager by lazy { PictureInPictureManager() }

    /** Which screen goes on in picture-in-picture (video calls, live sessions). */
    @JvmStatic
    fun pictureInPictureManager(): PictureInPictureManager = pipManager

    private val userActions: InternalUserActionListener by lazy { InternalUserActionListener() }

    @JvmStatic
    fun internalUserActionListener(): InternalUserActionListener = userActions

    private val replications: ReplicationController by lazy { ReplicationController() }

    /** The replication of local stores (FlushReplicationsFunction). */
    @JvmStatic
    fun replicationController(): ReplicationController = replications

    private val lockProperties: core.LockPropertiesSource by lazy { core.LockPropertiesSource() }

    /** The app lock's properties (AppLockManager), loaded by o.LockDataSourceImpl. */
    @JvmStatic
    fun getLockPropertiesSource(): core.LockPropertiesSource = lockProperties

    private val callSession: VideoCallSession by lazy { VideoCallSession(scope, Dispatchers.IO) }

    /** The running video call (one per process): its OpenTok session, subscribers and publisher. */
    @JvmStatic
    fun videoCallSession(): VideoCallSession = callSession

    /** The call view model's name for the running call ([videoCallSession]). */
    @JvmStatic
    fun sessionRepository(): VideoCallSession = callSession

    /** The video call screens' name for the running call ([videoCallSession]). */
    @JvmStatic
    fun videoCallCoordinator(): VideoCallSession = callSession

    /** The event repository: the event server client, with the current event. */
    @JvmStatic
    fun eventRepository(): UserInfoDeserializer = userInfo

    /** The event server client under the name the filter options read it by. */
    @JvmStatic
    fun eventApiClient(): UserInfoDeserializer = userInfo

    /** The app's usage tracker. */
    @JvmStatic
    fun eventTracker(): shared.EventTracker = shared.EventTracker.getInstance()

    /** The HTTP client the node's app scripts are called with. */
    @JvmStatic
    fun scriptService(): OkHttpClient = client

    /** The in-app broadcaster the notification and reload signals go through. */
    @JvmStatic
    fun notificationsBroadcaster(): androidx.localbroadcastmanager.content.LocalBroadcastManager =
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application)

    private val liveStream: app.LiveStreamHolder by lazy { app.LiveStreamHolder() }

    /** The app's log. */
    @JvmStatic
    fun logger(): common.AppLogger = common.AppLogger

    /** The search of the people a conversation can take in. */
    @JvmStatic
    fun recipientsRepository(): app.RecipientsRepository = app.RecipientsRepository(scriptsExecutor)

    /** The live stream shown now. */
    @JvmStatic
    fun liveStreamHolder(): app.LiveStreamHolder = liveStream

    /** The app-wide scope of work off the main thread (the live stream's claps are sent from it). */
    @JvmStatic
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The live streams' reactions (claps) on the event's node. */
    @JvmStatic
    fun reactionsRepository(): ReactionsRepository = ReactionsRepository(userInfo)

    /** A new session of the live stream a screen shows (each screen starts and releases its own). */
    @JvmStatic
    fun liveStreamSession(): LiveStreamSession = LiveStreamSession()

    private val player: PlayerController by lazy {
        app.RepositoryManager(httpClient(), core.PrireRoCore.prireRoScope, application)
            .also { app.RepositoryManager.instance = it }.defaultParameters
    }

    /** The live stream player (ExoPlayer on the main thread; its statistics go to its listeners). */
    @JvmStatic
    fun playerManager(): PlayerController = player

    private val signals: app.AppWebSocket by lazy { app.AppWebSocket() }

    /** The client of the node's signal socket that the live stream screens listen through. */
    @JvmStatic
    fun signalClient(): app.AppWebSocket = signals

    /** The signal client under the name the clap view subscribes through. */
    @JvmStatic
    fun subscriptionManager(): app.AppWebSocket = signals

    private val appLockData: LockDataSource by lazy { LockDataSourceImpl() }

    /** The app lock's data: its properties and the user's lock settings (FingerprintDialog, AppLockPresenter). */
    @JvmStatic
    fun getAppLockService(): LockDataSource = appLockData

    private val activation: app.ActivationUseCase by lazy { app.ActivationUseCase(read("activation")) }

    /** The activation's brand and login configs (the activation presenters). */
    @JvmStatic
    fun activationUseCase(): app.ActivationUseCase = activation

    /** The activation presenters' services: the activation use case ([activationUseCase]). */
    @JvmStatic
    fun defaultLevel(): app.ActivationUseCase = activation

    /** The app's activation settings (brand kept, universal mode) of the welcome presenter: the activation use case. */
    @JvmStatic
    fun settings(): app.ActivationUseCase = activation

    private val legalRequirements: LegalRequirementsManagerImpl by lazy {
        LegalRequirementsManagerImpl(cachedStoreManager = CachedLegalDocumentsStoreManager())
    }

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = legalRequirements
}
