package app;

/**
 * Base contract that LegacyCombinedContract joins with ExtendedContract.
 */
public interface BaseContract {
}
