/*
 * Joins five option interfaces into one configuration type without declaring any members of its
 * own.
 */
package app;

public interface StandardConfiguration extends CommonOptions,
        ControlOptions,
        SharedOptions,
        ContentOptions,
        SessionOptions {
}
