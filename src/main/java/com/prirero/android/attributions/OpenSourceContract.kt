/*
 * Splits the attributions screen into a view and a presenter. The view passes lifecycle events and
 * clicks to the presenter, and it offers only title, adapter and show or hide calls, which switch
 * between the component list and one license text.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/** The open-source attributions screen: the list of components and one component's license text. */
interface OpenSourceContract {

    interface OpenSourceView {
        fun initAdapter(componentLicenses: List<ComponentLicense>)
        fun displayToolbarTitle(title: String)
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(licenseText: String)
        fun hideFossDetail()
        fun dismissView()
    }

    interface OpenSourcePresenter {
        fun viewReady()
        fun fossItemClicked(component: Component)
        fun closeButtonClicked()
        fun backButtonClicked()
    }
}
