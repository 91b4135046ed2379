package com.prirero.android

import androidx.compose.ui.platform.AndroidUiDispatcher
import app.ActivationPresenter
import app.FiltersRepository
import app.FiltersRepositoryProvider
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.ActivationInfo
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import common.TimingTracker
import core.AppLockManager
import core.LockPropertiesSource
import core.NavigationStore
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.EventSyncManager
import o.NetworkStateMonitor
import o.TranslationProvider
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.concurrent.thread
import java.lang.reflect.Modifier
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import shared.EventTracker
import sun.misc.Unsafe

/**
 * Robolectric keeps one class loader, and so one set of statics, for all tests of a run. Before each test's
 * application starts, the app's process-wide singletons are dropped, as a new process would start without them:
 * each test sees an empty database, its own broadcaster, no current event, no navigations, no analytics endpoint, no
 * translations, no login config and no time away measured, whatever ran before it. Registered in META-INF/services.
 * Compose's UI dispatchers are statics too: a test that ends with a frame or a dispatch scheduled leaves their
 * "scheduled" flags set while Robolectric drops the looper's messages and the choreographer's callbacks, so no
 * later composition would recompose. The flags are cleared with them.
 * The locator's connectivity monitor follows the network callbacks of the application that first used it: it is
 * made again, on first use, for the new application.
 */
class FreshProcessState : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // The landing asks for the brand's legal documents, whose manager opens encrypted preferences.
        FakeAndroidKeyStore.install()
        // Room's database stays open for the run (leftover work of a test may still use it): its tables are emptied.
        val database = PrireRoDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        if (database != null) thread { (database as PrireRoDB).clearAllTables() }.join()
        drop(LocalBroadcastManager::class.java, "mInstance")
        // androidx.startup runs its initializers (the process lifecycle's among them) once a process, for its application.
        drop(AppInitializer::class.java, "sInstance")
        drop(NavigationStore.instance, "navigations")
        drop(CurrentEventProvider.getInstance(), "currentEvent")
        // The app lock's timing of the time away.
        asInANewProcess(TimingTracker::class.java)
        // The analytics endpoint is the synced event's.
        EventTracker.getInstance().endpoint = null
        // The login config in force: the landing shows its texts until the brand's own has loaded.
        ActivationPresenter.activationInfo = ActivationInfo()
        // The translations of the event last synced.
        TranslationProvider.getInstance().translations = emptyMap()
        val uiDispatcher = AndroidUiDispatcher::class.java
        val main = uiDispatcher.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                uiDispatcher.getDeclaredField(flag).apply { isAccessible = true }
                    .setBoolean((main.value as CoroutineContext)[ContinuationInterceptor], false)
            }
        }
        CurrentEventProvider::class.java.getDeclaredField("liveEvent").apply { isAccessible = true }
            .set(CurrentEventProvider.getInstance(), MutableLiveData<PrireRoEvent?>(null))
        // FileProvider keeps each authority's roots (the app's directories, new for each test) in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Only once an earlier test has set the locator up: set up now, it would start before the main looper.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        if (unsafe.shouldBeInitialized(DatadogUserInfoProvider::class.java)) return
        remake("networkMonitor\$delegate") { NetworkStateMonitor(DatadogUserInfoProvider.application) }
        // The event sync manager keeps the time of its last sync (the menu's sync cooldown): a new process has none.
        remake("eventSync\$delegate") { EventSyncManager() }
        // The app lock's properties are loaded as the launcher starts: a new process has none before.
        if (!unsafe.shouldBeInitialized(Class.forName("core.AppLockManager\$Holder"))) drop(AppLockManager.getInstance(), "lockProperties")
        remake("lockProperties\$delegate") { LockPropertiesSource() }
        // The process lifecycle's observer holds the sync manager it was made with; a new process has it not registered.
        (drop(DatadogUserInfoProvider::class.java, "appLifecycleObserver") as LifecycleObserver?)
            ?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        // The legal documents' manager keeps the preferences of the application that first used it.
        remake("legalRequirements\$delegate") { LegalRequirementsManagerImpl(cachedStoreManager = CachedLegalDocumentsStoreManager()) }
        // The session renewal tears an expired event down through the broadcaster of the application that first used it.
        val renewal = DatadogUserInfoProvider::class.java.getDeclaredField("sessionRenewer\$delegate").apply { isAccessible = true }
        val renewer = (renewal.get(null) as Lazy<*>).let { if (it.isInitialized()) it.value else null }
        if (renewer != null) remake("sessionRenewer\$delegate") {
            renewer.also {
                it.javaClass.getDeclaredField("broadcaster").apply { isAccessible = true }
                    .set(it, LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application))
            }
        }
        // The remote lists' picked filters are kept for the process.
        remake("repository\$delegate", FiltersRepositoryProvider::class.java) {
            FiltersRepository(DatadogUserInfoProvider.userInfoDeserializer())
        }
    }

    companion object {
        /** Sets the statics of [type] that its class initializer sets (not its instance), as it sets them in a new process. */
        fun asInANewProcess(type: Class<*>) {
            val bytes = type.classLoader.getResourceAsStream(type.name.replace('.', '/') + ".class")!!.use { it.readBytes() }
            val initialized = object : ClassLoader(type.classLoader) {
                val copy: Class<*> = defineClass(type.name, bytes, 0, bytes.size)
            }.copy
            for (field in type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }) {
                field.isAccessible = true
                field.set(null, initialized.getDeclaredField(field.name).apply { isAccessible = true }.get(null))
            }
        }
    }

    /** Makes the lazy [name] of [owner] (the locator unless told) again, with [initializer], on its next use. */
    internal fun remake(name: String, owner: Class<*> = DatadogUserInfoProvider::class.java, initializer: () -> Any) {
        val lazy = owner.getDeclaredField(name).apply { isAccessible = true }.get(null) as Lazy<*>
        if (lazy.isInitialized()) {
            val unset = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unset)
        }
    }

    /** Sets the field to null and returns what it held (a static field when [owner] is a class). */
    private fun drop(owner: Any, name: String): Any? {
        val type = owner as? Class<*> ?: owner.javaClass
        val field = type.getDeclaredField(name).apply { isAccessible = true }
        val target = if (owner is Class<*>) null else owner
        return field.get(target).also { field.set(target, null) }
    }
}
