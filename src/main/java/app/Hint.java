package app;

/**
 * A hint handed out by a HintProvider.
 */
public interface Hint {
}
