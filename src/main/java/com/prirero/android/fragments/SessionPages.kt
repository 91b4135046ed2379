package com.prirero.android.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import common.RowInfoInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.toList

/**
 * The pages of a sessions nav: its data source's session rows as row infos (each through the row type of its
 * "agenda_type"), one page per pagination key, in the order the keys first come; a doc without a data source has none,
 * and a load that fails or answers nothing gives an empty list of pages.
 */
object SessionPages {
    @JvmStatic
    fun load(navDoc: SessionsNavDoc, isHome: Boolean): LiveData<List<SessionsNavFragment.SessionPage>> = liveData {
        val loader = navDoc.sourceLoader ?: return@liveData
        loader.load<List<Map<String, Any>>>(isHome).filterNotNull().catch { }.onEmpty { emit(emptyList()) }.collect { rows ->
            val infos = RowInfoInflater(navDoc, rows).inflate(Dispatchers.IO).catch { }.toList()
            emit(pagesOf(infos))
        }
    }

    private fun pagesOf(rows: List<BaseRowInfo>): List<SessionsNavFragment.SessionPage> =
        rows.groupBy { (it as? BaseSessionRowInfo)?.paginationKey.orEmpty() }
            .map { (key, pageRows) -> SessionsNavFragment.SessionPage(key, pageRows) }
}
