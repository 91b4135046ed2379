/*
 * Builds the span for a Markdown list item from the render properties, choosing a bullet span that
 * carries the nesting level or an ordered span that carries a numbered label.
 */
package app

import io.noties.markwon.core.CoreProps

class BulletSpanFactory : SpanFactory {

    override fun createSpan(scope: RendererScope, session: RenderProperties): Any {
        val bulletType = CoreProps.ListItemType.BULLET
        // Any required property that is absent causes a NullPointerException carrying that
        // property's name.
        val listItemType = session.get(CoreProps.LIST_ITEM_TYPE)
            ?: throw NullPointerException(CoreProps.LIST_ITEM_TYPE.name)
        val span: Any

        if (bulletType == listItemType) {
            val level = session.get(CoreProps.BULLET_LIST_ITEM_LEVEL)
                ?: throw NullPointerException(CoreProps.BULLET_LIST_ITEM_LEVEL.name)
            span = BulletItemSpan(
                scope.monitor,
                level as Int
            )
        } else {
            val builder = StringBuilder()
            val number = session.get(CoreProps.ORDERED_LIST_ITEM_NUMBER)
                ?: throw NullPointerException(CoreProps.ORDERED_LIST_ITEM_NUMBER.name)
            span = OrderedItemSpan(scope.monitor, builder.append(number.toString()).append(".").append('\u00a0').toString())
        }

        return span
    }
}
