/*
 * One-method callback that receives a view together with a string of text.
 */
package o;

import android.view.View;

public interface ViewTextHandler
{
    void handle(final View view, final String text);
}
