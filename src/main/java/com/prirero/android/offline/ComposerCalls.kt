@file:OptIn(InternalComposeApi::class)

package com.prirero.android.offline

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import o.write

// The composer's calls, the empty Modifier and LazyListScope.items under the names the offline home's compiled
// composables use (each hands on to the served Compose runtime call it names).

internal fun Composer.isSkipping(): Boolean = skipping
internal fun Composer.skipping(): Boolean = skipping
internal fun Composer.startGroup(key: Int) = startReplaceableGroup(key)
internal fun Composer.endGroup() = endReplaceableGroup()
internal fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)
internal fun Composer.applier(): Applier<*> = applier
internal fun Composer.beginReusableNode() = startReusableNode()
internal fun Composer.isInserting(): Boolean = inserting
internal fun Composer.reuseNode() = useNode()
internal fun Composer.pauseReusing() = disableReusing()
internal fun Composer.resumeReusing() = enableReusing()
internal fun Composer.hasChanged(value: Any?): Boolean = changed(value)
internal fun Composer.hasChanged(value: Int): Boolean = changed(value)
internal fun Composer.storedValue(): Any? = rememberedValue()
internal fun Composer.storeValue(value: Any?) = updateRememberedValue(value)
internal fun Composer.Companion.empty(): Any = Composer.Empty

internal val Modifier.Companion.base: Modifier get() = Modifier
internal val Modifier.Companion.instance: Modifier get() = Modifier

/** items(count, key, contentType, itemContent) with the item content the compiler made. */
internal fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    write(count, key, contentType, itemContent)
