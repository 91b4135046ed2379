/*
 * Represents one bottom navigation entry read from JSON by Jackson, with an optional badge driven
 * by a data source. Calling initBadge turns the badge node into a DataSource, builds a
 * SourceLoader for it keyed by the item id, loads the badge once, and registers a local broadcast
 * receiver so that reload triggers load it again. Each load runs on the app coroutine scope and
 * reports the result, with this item's position, to the listener. unregisterItemReload releases
 * the receiver once the item is no longer shown.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ContextProvider
import o.DatadogUserInfoProvider as CoroutineScopes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

data class BottomNavItem(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("img") val imgUrl: String = "",
    @JsonProperty("badge") val badgeNode: JsonNode? = null,
    @JsonProperty("actions") val actions: List<Map<String, Any?>> = ArrayList()
) :
    Serializable {

    /**
     * Not read from JSON; it is passed back to the listener, so it must hold the item's index
     * before any badge load finishes.
     */
    var position: Int = 0

    private var ds: DataSource? = null
    /**
     * Transient fields are skipped by Java serialization, so a deserialized copy has no drawable,
     * loader or listener until initBadge runs again.
     */
    @Transient private var drawable: Drawable? = null
    @Transient private var sourceLoader: SourceLoader? = null
    @Transient private var listener: OnBottomNavigationItemReload? = null

    // Reloads the badge whenever one of the data source's reload triggers fires.
    @Transient private val badgesReceiver: SimpleAppReloadReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    fun getDs(): DataSource? {
        return ds
    }

    fun setDs(ds: DataSource?) {
        this.ds = ds
    }

    fun getDrawable(): Drawable? {
        return drawable
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    private fun registerItemReload(triggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(ContextProvider.applicationContext()).registerReceiver(
            badgesReceiver, AppReloadFilter(triggers)
        )
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(ContextProvider.applicationContext()).unregisterReceiver(badgesReceiver)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        // Without this badge field nothing is stored or registered, so the listener is never
        // called for this item.
        if (badgeNode != null && badgeNode.get("") != null) {
            this.listener = listener
            val ds: DataSource? = ObjectMapperFactory.getObjectMapper()
                .convertValue(badgeNode.path(""), DataSource::class.java)
            this.ds = ds
            if (ds != null) {
                sourceLoader = SourceLoader.forDataSource(ds, id)
                updateBadgeFromDs()
                // Registered after the first load, so later broadcasts matching the source's
                // triggers repeat the same load.
                registerItemReload(ds.getReloadTriggers())
            }
        }
    }

    private fun updateBadgeFromDs() {
        CoroutineScopes.appScope.launch {
            // Only the first emitted value is used; if the flow is empty or there is no loader,
            // the result is null and the listener is not called.
            val badge = sourceLoader?.load<Badge>(false)?.firstOrNull()
            if (badge != null) {
                listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
            }
        }
    }

    /**
     * Lists only the constructor properties, leaving out position and the runtime badge state.
     */
    override fun toString(): String {
        return ((((("BottomNavItem(id=" + id) + ", title=" + title) + ", imgUrl=" + imgUrl) +
                ", badgeNode=" + badgeNode) + ", actions=" + actions) + ")"
    }

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }

    companion object {
        private val serialVersionUID: Long = 8035436846343222708L
    }
}
