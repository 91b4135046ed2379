package app;

/**
 * Details of the request that a RequestRecord was made for.
 */
public interface RequestDetails {
}
