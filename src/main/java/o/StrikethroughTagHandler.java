/*
 * Renders "s" and "del" tags as strikethrough. After rendering block content, it uses the spans
 * from the factory registered for ViewEvent$Crash when that class is loadable. Otherwise it uses a
 * new StrikethroughSpan.
 */
package o;

import android.text.style.StrikethroughSpan;

import java.util.Arrays;
import java.util.Collection;

public final class StrikethroughTagHandler extends HtmlTagHandler {
   /**
    * Set once, in the static initialiser, to whether o.ViewEvent$Crash can be loaded.
    */
   private static final boolean hasCrashEvent;

   @Override
   public final Collection<String> supportedTags() {
      return Arrays.asList("s", "del");
   }

   @Override
   public final void handle(RenderVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
      if (tag.isBlock()) {
         this.visitChildren(visitor, renderer, tag.asBlock());
      }

      SpanBuilder builder = visitor.builder();
      Object spans;
      if (hasCrashEvent) {
         RenderConfiguration configuration = visitor.configuration();
         SpanFactory factory = configuration.spanFactories.get(ViewEvent$Crash.class);
         // With no registered factory, spans stays null and is handed to setSpans as it is.
         Object created = factory == null ? null : factory.getSpans(configuration, visitor.renderProps());
         spans = created;
      } else {
         // node class is not available, so a plain span is used instead
         spans = new StrikethroughSpan();
      }

      SpanBuilder.setSpans(builder, spans, tag.start(), tag.end());
   }

   static {
      boolean found;
      try {
         Class.forName("o.ViewEvent$Crash");
         found = true;
      } catch (Throwable e) {
         found = false;
      }

      hasCrashEvent = found;
   }
}
