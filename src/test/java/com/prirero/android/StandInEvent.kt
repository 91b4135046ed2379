package com.prirero.android

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Another participant, joined with SPRING2 in his own session, posts [params] to the event's script [path]. */
fun StandInServer.postAsBen(path: String, params: String) {
    fun post(url: String, json: String, key: String = ""): JsonNode = OkHttpClient().newCall(Request.Builder().url(url).header("X-Auth-Key", key)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { ObjectMapperFactory.getObjectMapper().readTree(it.body!!.string()) }
    val ben = post(baseUrl() + "activation/code", """{"actcode": "SPRING2"}""")
    post(ben.path("node_url").asText() + "/api/v1/eid/spring-summit/script/" + path, """{"params": $params}""", ben.path("auth_key").asText())
}
