/*
 * Span factory that ignores the render props and returns a ThemedSpan bound to the configuration's
 * theme.
 */
package o;

public final class MonitorClickFactory implements SpanFactory {
    @Override
    public final Object createSpan(SpanConfiguration configuration, RenderProps props) {
        return new ThemedSpan(configuration.theme);
    }
}
