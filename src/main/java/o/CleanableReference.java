package o;

/**
 * A reference that ReferenceCleaner takes from its queue and cleans.
 */
public interface CleanableReference {
    void clean();
}
