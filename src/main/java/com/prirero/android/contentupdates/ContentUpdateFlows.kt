package com.prirero.android.contentupdates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter

/**
 * The updates of the current event's content versions (sessions, menu, translations) as the sync and the server's
 * signals report them; the screens follow the kinds they show.
 */
class ContentUpdateManager {
    private val updates = MutableSharedFlow<ContentUUIDs>(extraBufferCapacity = 8)

    val contentUpdates: SharedFlow<ContentUUIDs> get() = updates

    /** The updates that change the translations (their I18N_UPDATE version is set). */
    val translationsUpdateFlow: Flow<ContentUUIDs> = updates.filter { !it.updates[I18N_UPDATE_KEY].isNullOrEmpty() }

    @Volatile
    private var following = false

    @Volatile
    private var bannerOnly = false

    /** The app has come to the front: reported updates reach the screens from now on, banner-only if [bannerOnly]. */
    fun start(bannerOnly: Boolean) {
        this.bannerOnly = bannerOnly
        following = true
    }

    /** The app has gone to the background: reported updates are dropped until [start]. */
    fun stop() {
        following = false
    }

    fun report(update: ContentUUIDs) {
        if (following) updates.tryEmit(if (bannerOnly) update.copy(bannerOnly = true) else update)
    }

    private companion object {
        const val I18N_UPDATE_KEY = "I18N_UPDATE"
    }
}
