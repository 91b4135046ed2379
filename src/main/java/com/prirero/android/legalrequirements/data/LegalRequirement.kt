package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * A legal document the user is asked to accept: the checkbox label (a template the link label is
 * filled into), the link with its label and the document's text, and whether it is accepted.
 */
class LegalRequirement : Serializable {
    @JvmField
    var id: String = ""

    var label: String = ""

    var linkLabel: String = ""

    var link: String? = null

    var text: String = ""

    @JvmField
    var isAccepted: Boolean = false
}
