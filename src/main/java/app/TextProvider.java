package app;

/**
 * Gives a primary and a secondary text.
 */
public interface TextProvider {
    String primaryText();

    String secondaryText();
}
