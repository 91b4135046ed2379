/*
 * Forwards a list item click, with its parent and position, to ErrorView.handleItemClick for the
 * stored ErrorView.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class ErrorItemClickListener implements AdapterView.OnItemClickListener {
	private ErrorView error;

	public ErrorItemClickListener(ErrorView error) {
		this.error = error;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ErrorView.handleItemClick(error, parent, position);
	}
}
