/*
 * Marker interface that adds nothing of its own to IntrinsicsProvider.
 */
package o

public interface DrawerValue : IntrinsicsProvider
