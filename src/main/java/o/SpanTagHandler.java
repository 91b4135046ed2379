/*
 * Base handler for tags that map to a single span. Block content is rendered first. Then the
 * subclass's createSpan result is applied over the tag's start-to-end range.
 */
package o;

public abstract class SpanTagHandler extends HtmlTagHandler {
   public abstract Object createSpan(RenderConfiguration configuration, RenderProps renderProps, HtmlTag tag);

   @Override
   public final void handle(RenderVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
      if (tag.isBlock()) {
         this.visitChildren(visitor, renderer, tag.asBlock());
      }

      // A null span from createSpan means nothing is applied, even though the children were
      // already rendered.
      Object span = this.createSpan(visitor.configuration(), visitor.renderProps(), tag);
      if (span != null) {
         SpanBuilder.setSpans(visitor.builder(), span, tag.start(), tag.end());
      }

   }
}
