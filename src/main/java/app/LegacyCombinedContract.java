/*
 * Deprecated interface that joins BaseContract and ExtendedContract without adding members.
 */
package app;

@Deprecated
public interface LegacyCombinedContract extends BaseContract, ExtendedContract {
}
