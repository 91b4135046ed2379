/*
 * Turns a view click into a call to NavigationBarActionHandler with the navigation bar action
 * given at construction.
 */
package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationBarActionClickListener implements View.OnClickListener {
	private NavigationBarAction action;

	public NavigationBarActionClickListener(NavigationBarAction action) {
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		NavigationBarActionHandler.access$5400(action);
	}
}
