/*
 * Merges the common and extended option sets into one configuration type that adds nothing of its
 * own.
 */
package app;

public interface BasicConfiguration extends CommonOptions, ExtendedOptions {
}
