package com.prirero.android

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prirero.android.fragments.sync.data.EventLoader
import common.ApiConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/**
 * The backend stand-in, with the device online, the app's setting pointed at it and the event of [code] joined
 * through it by the sync engine as the sync screen joins it: the event is the current one on return.
 */
fun standInWithEvent(code: String = "SPRING1"): StandInServer = StandInServer.start(0).also { server ->
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    ApiConfig.setBaseUrl(server.baseUrl())
    runBlocking { EventLoader().load(code, true, true, false, { e, _ -> throw AssertionError(code, e) }, {}) }
}
