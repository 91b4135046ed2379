package com.prirero.android.fragments.utils;

import androidx.annotation.LayoutRes;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * A nav screen that draws itself (a content layout, view binding or Compose) instead of through a
 * nav view: NavFragment's doc, toolbar and reload handling without a navView.
 */
public abstract class NavFrg<ND extends NavDoc> extends NavFragment<ND, Object> {

    public NavFrg() {
        super();
    }

    public NavFrg(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Runs a navigation bar action of this screen's menu, with no follow-up on its item. */
    public void handleNavigationAction(NavigationBarAction action) {
        handleNavigationAction(action, null, null);
    }
}
