package app;

/**
 * Contract that LegacyCombinedContract joins with BaseContract.
 */
public interface ExtendedContract {
}
