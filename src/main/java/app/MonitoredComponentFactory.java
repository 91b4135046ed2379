/*
 * Builds a MonitoredComponent from the shared dependencies and context values; the context must
 * hold an id, and the flag defaults to false.
 */
package app;

public final class MonitoredComponentFactory implements ComponentFactory {

    @Override
    public final Object create(FactoryDependencies awaitStartSctx, ValueContext datadogContext) {
      String id = (String)datadogContext.get(ContextKeys.idKey);
      if (id != null) {
        ComponentConfig lastSerializedNetworkInformation = new ComponentConfig(id, awaitStartSctx.store, awaitStartSctx.callback, datadogContext.get(ContextKeys.settingsKey));
        DelegateMonitor delegateRumMonitor = awaitStartSctx.monitor;
        ContextKey key = ContextKeys.flagKey;
        Object flag = datadogContext.getOrDefault(key, Boolean.FALSE);
        return new MonitoredComponent(delegateRumMonitor, lastSerializedNetworkInformation, (Boolean)flag);
      } 
      // A missing id throws a NullPointerException whose message is the name of the id key.
      throw new NullPointerException(ContextKeys.idKey.name);
    }
}
