package app;

import android.webkit.ValueCallback;

/**
 * Ignores the received value and only notifies the controller.
 */
public final class MethodValueCallback
  implements ValueCallback
{
  private WebViewController controller;

  public MethodValueCallback(WebViewController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onReceiveValue(Object value)
  {
    WebViewController.onValueReceived(this.controller);
  }
}
