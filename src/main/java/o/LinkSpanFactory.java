/*
 * Builds a LinkSpan for a rendered link from the configuration's theme and link resolver, taking
 * its destination from the render props under CoreProps.write.
 */
package o;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

public final class LinkSpanFactory implements SpanFactory {
    @Override
    public final Object createSpan(SpanConfiguration configuration, RenderProps props) {
        SpanTheme theme = configuration.theme;
        RenderProp prop = CoreProps.write;
        Object destination = props.get(prop);
        // A missing destination fails at once, with the prop's name as the message, instead of
        // producing a span with no target.
        if (destination == null) {
            throw new NullPointerException(prop.name);
        }
        return new LinkSpan(theme, (String) destination, configuration.linkResolver);
    }
}
