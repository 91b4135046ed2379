/*
 * Gathers six option interfaces, thickness settings among them, into a single drawing
 * configuration type.
 */
package app;

public interface DrawingConfiguration extends CommonOptions,
        ThicknessOptions,
        SharedOptions,
        ExtendedOptions,
        AdvancedOptions,
        ControlOptions {
}
