/*
 * Service factory that builds a RootScope from the context's hostContext and ignores the token.
 */
package o;

public final class RootScopeFactory implements ServiceFactory {
    @Override
    public final Object create(FactoryContext context, SessionToken token) {
        return new RootScope(context.hostContext);
    }
}
