/*
 * Service factory that builds a DrainExecutor from the context's hostContext and does not use the
 * token.
 */
package o;

public final class DrainExecutorFactory implements ServiceFactory {
    @Override
    public final Object create(FactoryContext context, SessionToken token) {
        return new DrainExecutor(context.hostContext);
    }
}
