/*
 * Renders u and ins tags alike: block children are visited first, then one UnderlineSpan covers
 * the tag's range. No factory is looked up, so the underline is always applied.
 */
package o;

import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.Collection;

public final class NdkCrashHandler extends HtmlTagHandler
{
    @Override
    public final void handle(final NodeVisitor visitor, final HtmlRenderer renderer, final HtmlTag tag) {
        if (tag.isBlock()) {
            this.visitChildren(visitor, renderer, tag.asBlock());
        }
        SpanHelper.setSpans(visitor.builder(), new UnderlineSpan(), tag.start(), tag.end());
    }
    
    @Override
    public final Collection<String> supportedTags() {
        return Arrays.asList("u", "ins");
    }
}
