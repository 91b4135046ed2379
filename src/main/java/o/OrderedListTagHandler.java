/*
 * Renders HTML "ol" and "ul" blocks as list-item spans. It counts how many list blocks enclose the
 * current list. It then walks the direct children, renders each child's content, and gives every
 * "li" child either a running number or a bullet level.
 */
package o;

import io.noties.markwon.core.CoreProps;

import java.util.Arrays;
import java.util.Collection;

public final class OrderedListTagHandler extends HtmlTagHandler {
   @Override
   public final Collection<String> supportedTags() {
      return Arrays.asList("ol", "ul");
   }

   @Override
   public final void handle(RenderVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
      // Inline tags and blocks with other names are skipped without output.
      if (!tag.isBlock()) {
         return;
      }

      HtmlTag.Block block = tag.asBlock();
      boolean ordered = "ol".equals(block.name());
      boolean unordered = "ul".equals(block.name());
      if (!ordered && !unordered) {
         return;
      }

      RenderConfiguration configuration = visitor.configuration();
      RenderProps renderProps = visitor.renderProps();
      // When no factory is registered for list items, the children are still rendered, but no list
      // spans are added.
      SpanFactory factory = configuration.spanFactories.get(ListItemNode.class);

      // nesting level: number of enclosing list blocks
      int level = 0;
      HtmlTag.Block parent = block;
      while (true) {
         parent = parent.parent();
         if (parent == null) {
            break;
         }

         // Only "ul" and "ol" ancestors count toward the level. For "ul" inside "li" inside "ol",
         // the walk skips the "li" and gives level 1.
         if (!"ul".equals(parent.name()) && !"ol".equals(parent.name())) {
            continue;
         }

         ++level;
      }

      // Numbering starts at 1 and goes up only for "li" children, so "li", "p", "li" are numbered
      // 1 and 2.
      int number = 1;
      for (HtmlTag.Block child : block.children()) {
         this.visitChildren(visitor, renderer, child);
         if (factory != null && "li".equals(child.name())) {
            if (ordered) {
               // The render props object is shared, so the values are overwritten for each item
               // just before the factory reads them.
               renderProps.set(CoreProps.LIST_ITEM_TYPE, CoreProps.ListItemType.ORDERED);
               renderProps.set(CoreProps.ORDERED_LIST_ITEM_NUMBER, number);
               ++number;
            } else {
               renderProps.set(CoreProps.LIST_ITEM_TYPE, CoreProps.ListItemType.BULLET);
               renderProps.set(CoreProps.BULLET_LIST_ITEM_LEVEL, level);
            }

            // The span covers exactly the child's start to end range.
            SpanBuilder.setSpans(visitor.builder(), factory.getSpans(configuration, renderProps), child.start(), child.end());
         }
      }
   }
}
