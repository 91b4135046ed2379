/*
 * Builds session row info from RenderValues. init must run first: it selects the mustache
 * templates for the session type, caches the pagination templates and records whether the type is
 * Master. createRow then renders the pagination key for every row and, for master rows only, the
 * expanded flag.
 */
package app;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import common.RowInfoCalculator;
import o.TemplateRenderer;

public class SessionRowInfoCalculator<I extends BaseSessionRowInfo>
  extends RowInfoCalculator
{
  private boolean isMaster;
  private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;

  @Override
  public BaseRowInfo buildRowInfo(RenderValues values)
  {
    return createRow(values);
  }

  public I createRow(RenderValues values)
  {
    BaseSessionRowInfo info = (BaseSessionRowInfo)super.buildRowInfo(values);
    // paginationTemplates stays null until init runs, so calling createRow before init throws a
    // NullPointerException.
    info.paginationKey = TemplateRenderer.render(this.paginationTemplates.getKey(), values);
    values.get("agenda_type");
    if (this.isMaster) {
      // Boolean.valueOf gives true only for "true" in any letter case. Any other rendered text,
      // including an empty string, gives false.
      info.expanded = Boolean.valueOf(renderString(values, "expanded"));
    }
    return (I) info;
  }

  @Override
  public RowInfo preCalculateRow(RenderValues values)
  {
    return createRow(values);
  }

  @Override
  public void init(RenderableNavDoc doc, RowRenderType rowRenderType)
  {
    SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRenderType(rowRenderType);
    setMustacheTemplates(doc.getRenderInfo(sessionType.renderInfoKey).getMustacheTemplates());
    this.paginationTemplates = doc.getRenderInfo().getPaginationTemplates();
    this.isMaster = sessionType == SessionsNavFragment.SessionType.Master;
  }
}
