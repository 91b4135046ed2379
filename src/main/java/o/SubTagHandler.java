/*
 * Handles "sub" tags by applying a new SubscriptTextSpan over the tag's range.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class SubTagHandler extends SpanTagHandler {
   @Override
   public final Collection<String> supportedTags() {
      return Collections.singleton("sub");
   }

   @Override
   public final Object createSpan(RenderConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
      // Each call creates a new span, so no span instance is shared between tags.
      return new SubscriptTextSpan();
   }
}
