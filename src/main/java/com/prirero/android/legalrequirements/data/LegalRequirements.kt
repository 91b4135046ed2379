package com.prirero.android.legalrequirements.data

/** The "legal/requirements" answer: the documents the user must accept. */
class LegalRequirements(
    val legalRequirements: List<LegalRequirement> = emptyList(),
)
