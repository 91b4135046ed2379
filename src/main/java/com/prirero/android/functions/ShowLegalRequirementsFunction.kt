/*
 * Opens a legal document link: execute reads the url parameter, and openPolicyLink wraps it in a
 * LegalRequirement with an empty label and hands it to a PrireRoPolicyCreator whose listener
 * ignores checkbox clicks.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        // A missing url entry turns into the text "null" through toString and is used as the link.
        val docUrl = parameters[urlParameter].toString()

        // Throws a NullPointerException if the fragment has no activity and a ClassCastException
        // if the activity is not a PrireRoActivity.
        openPolicyLink(mFrg.activity!! as PrireRoActivity, docUrl)
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = "" // Empty label override
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    /**
     * Each call builds a new creator and listener; nothing is cached between calls.
     */
    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // Listener without any checkbox handling
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheckBoxClicked() {}
        }
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }

    companion object {
        const val urlParameter = "url"
    }
}
