/*
 * Forwards a view click to ErrorView.handleClick with the stored ErrorView.
 */
package o;

import android.view.View;

public final class ErrorClickListener implements View.OnClickListener {
	private ErrorView error;

	public ErrorClickListener(ErrorView error) {
		this.error = error;
	}

	@Override
	public final void onClick(View view) {
		ErrorView.handleClick(error);
	}
}
