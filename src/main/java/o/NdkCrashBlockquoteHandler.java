/*
 * Handles blockquote tags. A block tag's children are visited first, so nested content is already
 * in the builder. Then the spans from the factory registered for BlockQuote cover the tag's start
 * to end range.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class NdkCrashBlockquoteHandler extends HtmlTagHandler
{
    @Override
    public final void handle(final NodeVisitor visitor, final HtmlRenderer renderer, final HtmlTag tag) {
        if (tag.isBlock()) {
            this.visitChildren(visitor, renderer, tag.asBlock());
        }
        final RenderConfig configuration = visitor.configuration();
        final SpanFactory spanFactory = configuration.spanFactories.find(BlockQuote.class);
        // Without a registered factory for block quotes no span is applied.
        if (spanFactory != null) {
            SpanHelper.setSpans(visitor.builder(), spanFactory.createSpans(configuration, visitor.renderProps()), tag.start(), tag.end());
        }
    }
    
    @Override
    public final Collection<String> supportedTags() {
        return Collections.<String>singleton("blockquote");
    }
}
