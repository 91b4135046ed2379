package com.prirero.android.models.block

/** One row of a list block, as the list's source loads them (block type list_row). */
open class ListRowBlockInfo : BlockInfo<Any?, Any?>()
