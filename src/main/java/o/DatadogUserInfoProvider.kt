package o

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver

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
        appLifecycleObserver ?: object : DefaultLifecycleObserver {}.also { appLifecycleObserver = it }

    /** The app's private preferences of the given name. */
    @JvmStatic
    fun read(name: String): SharedPreferences = application.getSharedPreferences(name, Context.MODE_PRIVATE)
}
