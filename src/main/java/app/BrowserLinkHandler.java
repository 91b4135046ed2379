/*
 * Opens a URL string in an activity that handles an ACTION_VIEW intent, using https when the
 * string has no scheme, and does nothing if no activity can handle it.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public final class BrowserLinkHandler implements LinkHandler {
  @Override
  public final void openLink(View view, String url) {
    Uri uri = Uri.parse(url);
    // Links without a scheme are opened as https.
    if (TextUtils.isEmpty(uri.getScheme())) {
      uri = uri.buildUpon().scheme("https").build();
    }
    Context context = view.getContext();
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    // Puts the app's package name under this extra key, which tells the browser handling the
    // intent which app sent it.
    intent.putExtra("com.android.browser.application_id", context.getPackageName());
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException activityNotFoundException) {}
  }
}
