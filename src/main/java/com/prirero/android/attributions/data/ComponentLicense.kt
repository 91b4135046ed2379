package com.prirero.android.attributions.data

/** A row of the attributions list: one component. */
data class ComponentLicense(val component: Component = Component())
