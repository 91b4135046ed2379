/*
 * Factory that builds a ContextService from a context and service options, both taken from
 * providers.
 */
package app;

import android.content.Context;

public final class ContextServiceFactory implements Injection.InstanceFactory<ContextService> {
    private final InstanceProvider<Context> context;
    private final InstanceProvider<ServiceConfig.Options> provider;

    public ContextServiceFactory(InstanceProvider<Context> context, InstanceProvider<ServiceConfig.Options> options) {
        this.context = context;
        this.provider = options;
    }

    @Override // app.InstanceProvider
    public final Object get() {
        return new ContextService(this.context.get(), this.provider.get());
    }
}
