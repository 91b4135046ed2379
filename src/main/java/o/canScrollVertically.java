package o;

/**
 * The type of two of ContextProvider's accessors; no file calls a member of it.
 */
public interface canScrollVertically {
}
