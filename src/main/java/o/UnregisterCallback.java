package o;

/**
 * Ignores the accepted value and passes the stored FragmentUnregisterer to the static unregister
 * method each time accept runs.
 */
public final class UnregisterCallback
  implements Callback
{
  private FragmentUnregisterer unregisterer;
  
  public UnregisterCallback(FragmentUnregisterer unregisterer)
  {
    this.unregisterer = unregisterer;
  }
  
  @Override
  public final void accept(Object value)
  {
    FragmentUnregisterer.unregister(unregisterer);
  }
}
