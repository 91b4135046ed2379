package o;

/**
 * Base of the pull-to-refresh indicators.
 */
public class IndicatorBase {
}
