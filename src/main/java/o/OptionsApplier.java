/*
 * Deprecated callback that applies options to an OptionsBuilder, given a Context.
 */
package o;

import android.content.Context;

@Deprecated
public interface OptionsApplier
{
    void applyOptions(final Context context, final OptionsBuilder builder);
}
