package o;

/** Makes one service of the app from the factory's context and the session's token (o.DrainExecutorFactory and others). */
public interface ServiceFactory {
    Object create(FactoryContext context, SessionToken token);
}
