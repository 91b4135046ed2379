/*
 * Row inflater for session rows. row() fetches the theme's row definition for this row type,
 * passing in the document's session-row theme override for the session type derived from the same
 * render type.
 */
package app;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

import o.BaseRowInflater;

public class ResourceSchemaType<H extends ResourceSchemaType.Holder, I extends BaseSessionRowInfo>
  extends BaseRowInflater<H, I>
{
  @Override
  protected final JsonNode row()
  {
    return ThemeHelper.getInstance().getTheme().getRow(getRowType().getRowType(), nodeOrMissing(), getDoc().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRenderType(getRowType())));
  }

  /**
   * Adds nothing to the base row holder and serves as the bound for H.
   */
  public static class Holder
    extends BaseRowInflater.RowViewHolder
  {
    public Holder(View view)
    {
      super(view);
    }
  }
}
