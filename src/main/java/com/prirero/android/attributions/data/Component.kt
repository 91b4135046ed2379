package com.prirero.android.attributions.data

/** An open-source component the app ships, by its project name. */
data class Component(val projectName: String = "")
