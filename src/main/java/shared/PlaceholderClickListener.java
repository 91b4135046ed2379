/*
 * Binds a navigation view and a placeholder at construction, so a click forwards that placeholder
 * to NavView.onPlaceholderClick.
 */
package shared;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class PlaceholderClickListener implements View.OnClickListener {
    private NavView navView;
    private NoDataPlaceholder placeholder;

    public PlaceholderClickListener(NavView navView, NoDataPlaceholder placeholder) {
        this.navView = navView;
        this.placeholder = placeholder;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the stored placeholder is passed.
        this.navView.onPlaceholderClick(this.placeholder);
    }
}
