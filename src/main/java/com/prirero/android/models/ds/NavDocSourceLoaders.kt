package com.prirero.android.models.ds

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import java.util.WeakHashMap

private val loaders = WeakHashMap<NavDoc, SourceLoader>()

/**
 * The loader of a nav doc's data source, as the screens read it (`navDoc.sourceLoader`): one per doc, made on first
 * read from the doc's data source and id, its templates rendered with the doc's data-source context (dsContext);
 * null for a doc without a data source. It lives beside SourceLoader because NavDoc, which is built apart from it,
 * cannot name it.
 */
val NavDoc.sourceLoader: SourceLoader?
    get() {
        val source = dataSource ?: return null
        synchronized(loaders) {
            return loaders.getOrPut(this) { SourceLoader(source, id, RenderValues(dsContext)) }
        }
    }
