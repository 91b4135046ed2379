/*
 * End-icon delegate that shows the custom icon with no click or long-click behavior.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate {
    public ClearEndIconDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }

    @Override
    final void initialize() {
        textInputLayout.setEndIconDrawable(customEndIcon);
        // Passing null clears any listener left on the layout by a previously active delegate.
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
