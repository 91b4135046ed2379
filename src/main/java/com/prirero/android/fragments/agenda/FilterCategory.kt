package com.prirero.android.fragments.agenda

/**
 * One category of the agenda's filters, as the filters endpoint sends them. The loaders only parse and hand on the
 * list; no caller reads a category's fields yet, so none are declared (the app's mapper ignores unknown properties).
 */
class FilterCategory
