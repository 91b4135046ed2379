package com.prirero.android.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.actions.NavigationBarAction;

import o.NavigationMenuItemClickListener;

/**
 * The nav fragment's menu host (javac's binary name of NavFragment's menu provider, this$0 its fragment): puts each
 * navigation bar action of the fragment's nav doc into the menu as an item under the action's title. A NavFrg
 * handles a tapped action alone; another nav fragment through this host, which follows the action's item.
 */
public final class NavFragment$3 implements MenuProvider {
    public final NavFragment<?, ?> this$0;

    public NavFragment$3(NavFragment<?, ?> fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        if (this$0.getNavDoc() == null) {
            return;
        }
        for (NavigationBarAction action : this$0.getNavDoc().getNavigationBarActions()) {
            MenuItem item = menu.add(action.getTitle());
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setOnMenuItemClickListener(this$0 instanceof NavFrg
                    ? new NavigationMenuItemClickListener((NavFrg<?>) this$0, action)
                    : new NavigationMenuItemClickListener(this, action));
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        return false;
    }
}
