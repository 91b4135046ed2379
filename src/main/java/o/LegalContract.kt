/*
 * Declares the view contracts for the legal-requirements flow: a view that can retry, and a view
 * that shows policies, activation URLs and notices HTML.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface LegalContract {
	interface Retryable : ActivationViews.Base {
		fun onRetry()
	}

	interface LegalView : ActivationViews.Listener {
		fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
		fun openActivationUrl(endPoint: String)
		fun showNoticesHtml(html: String)
	}

    fun scale(factor: Float): Float

}
