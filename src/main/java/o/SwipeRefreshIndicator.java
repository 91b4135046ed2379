/*
 * Adds no members; a final, concrete subtype of IndicatorBase.
 */
package o;

public final class SwipeRefreshIndicator extends IndicatorBase {
}
