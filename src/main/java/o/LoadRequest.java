/*
 * Lifecycle contract for a load request: start, pause, clear, state queries and equivalence.
 */
package o;

public interface LoadRequest {
    boolean isEquivalentTo(LoadRequest other);

    void pause();

    boolean IconCompatParcelizer();

    boolean isComplete();

    boolean isRunning();

    void clear();

    void begin();

    boolean isCleared();
}
