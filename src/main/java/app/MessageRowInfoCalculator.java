/*
 * Turns one row's RenderValues into a MessageRowInfo with body, time, status, an upper-cased level
 * label and that label's colours. buildRowInfo and preCalculateRow both go through createRow. The
 * cast there expects the base builder to produce a MessageRowInfo, which is the type both factory
 * overrides here create.
 */
package app;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import common.RowInfoCalculator;

public final class MessageRowInfoCalculator
  extends RowInfoCalculator
{
  private static String BODY_KEY = "body";
  private static String CREATED_AT_KEY = "creation_formatted_time";
  private static String LEVEL_COLOR_KEY = "level_color";
  private static String LEVEL_KEY = "level";
  private static String TEXT_COLOR_KEY = "text_color";
  private static String TIME_KEY = "time";

  @Override
  public final BaseRowInfo buildRowInfo(RenderValues values)
  {
    return createRow(values);
  }

  @Override
  public final RowInfo createInfoObject()
  {
    return new MessageRowInfo();
  }

  @Override
  public final BaseRowInfo newRowInfo()
  {
    return new MessageRowInfo();
  }

  @Override
  public final RowInfo preCalculateRow(RenderValues values)
  {
    return createRow(values);
  }

  private MessageRowInfo createRow(RenderValues values)
  {
    MessageRowInfo info = (MessageRowInfo)super.buildRowInfo(values);
    info.body = renderString(values, BODY_KEY);
    // A preformatted creation time is used as it stands. The time template is rendered only when
    // that value is absent.
    info.time = values.get(CREATED_AT_KEY) == null
        ? renderString(values, TIME_KEY)
        : values.get(CREATED_AT_KEY).toString();
    info.status = renderString(values, "status");
    Object level = values.get(LEVEL_KEY);
    // A missing level gives an empty label, and "warning" becomes "WARNING". toUpperCase uses the
    // default locale.
    info.label = (level == null ? "" : level.toString()).toUpperCase();
    ThemeHelper levelThemeHelper = ThemeHelper.getInstance();
    Object levelColor = values.get(LEVEL_COLOR_KEY);
    // An absent level colour is parsed as an empty string, with -1 passed as parseColor's fallback
    // value.
    info.labelBackgroundColor = levelThemeHelper.parseColor(levelColor == null ? "" : levelColor.toString(), -1);
    ThemeHelper textThemeHelper = ThemeHelper.getInstance();
    Object textColor = values.get(TEXT_COLOR_KEY);
    // The text colour is handled the same way as the level colour above, also with -1 as the
    // fallback.
    info.labelTextColor = textThemeHelper.parseColor(textColor != null ? textColor.toString() : "", -1);
    return info;
  }
}
