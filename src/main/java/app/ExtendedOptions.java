package app;

/**
 * Options that a configuration adds to the common ones.
 */
public interface ExtendedOptions {
}
