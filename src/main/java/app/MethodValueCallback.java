/*
 * WebView value callback that discards the received value and only calls
 * AppWebView.onValueReceived with the stored controller.
 */
package app;

import android.webkit.ValueCallback;

import o.AppWebView;

public final class MethodValueCallback
  implements ValueCallback
{
  private AppWebView controller;

  public MethodValueCallback(AppWebView controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onReceiveValue(Object value)
  {
    AppWebView.onValueReceived(this.controller);
  }
}
