/*
 * Forwards each checked-state change from a compound button to the held CheckHandler's setChecked,
 * whichever button fired.
 */
package o;

import android.widget.CompoundButton;

public final class DecorationCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public DecorationCheckListener(CheckHandler handler)
    {
        decoration = handler;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        decoration.setChecked(flag);
    }

    private CheckHandler decoration;
}
