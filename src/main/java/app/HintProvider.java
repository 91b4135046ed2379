/*
 * Supplies a single Hint object to whoever calls getHint.
 */
package app;

public interface HintProvider {
    Hint getHint();
}
