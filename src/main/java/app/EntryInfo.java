package app;

/**
 * Extra information attached to a NamedEntry.
 */
public interface EntryInfo {
}
