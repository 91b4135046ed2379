package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

/** The type of a cached filter list, as the filter loaders parse it. */
class LoadFiltersTypeReference : TypeReference<List<FilterCategory>>()
