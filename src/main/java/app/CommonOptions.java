package app;

/**
 * Options shared by every configuration.
 */
public interface CommonOptions {
}
