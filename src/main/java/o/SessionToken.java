package o;

/** The session's token handed to each o.ServiceFactory; no factory reads it. */
public final class SessionToken {
}
