/*
 * An immutable block that holds a lazy sequence of child elements. Every change returns a new
 * InlineBlock through withChildren instead of mutating this one. Id lookups recurse into the
 * children. updateChild drops the target block, or rebuilds the first child that contains the id.
 * update either patches one child, appends one mapped block, or replaces all inline and
 * ConsentBlock children from a JSON list.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory as ObjectMapperProvider
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import blocks.LoadPreviousItem as ConsentBlock
import blocks.mapInlineBlock

class InlineBlock(
    val children: Sequence<JsonValue2>,
    val id: String,
    private val action: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean,
    val authorId: String?
) : JsonValue2(id, action) {
    override fun identifier(): String {
        return id
    }

    override fun action(): AppScriptInfo? {
        return action
    }

    /**
     * Matches if the base check passes or any child matches; the search stops at the first
     * matching child.
     */
    override fun contains(id: String): Boolean {
        return super.contains(id) || children.any { it.contains(id) }
    }

    override fun updateChild(id: String): JsonValue2? {
        // A null result tells the parent to drop this block; the parent filters nulls out before
        // it rebuilds.
        return if (this.id == id) {
            // delete block
            null
        } else {
            // could be a direct child
            val idx = children.indexOfFirst { child -> child.contains(id) }

            if (idx >= 0) {
                // children is iterated several times in this branch, so the sequence must be
                // re-iterable.
                val elements: MutableList<JsonValue2?> = children.toMutableList()
                val updated = children.elementAt(idx).updateChild(id)
                elements[idx] = updated

                withChildren(elements.filterNotNull().asSequence())
            } else {
                super.updateChild(id)
            }
        }
    }

    override fun update(json: Any, id: String): JsonValue2 {
        // A map with a label patches only the first child that contains the id. If no child
        // contains it, the children are kept unchanged.
        if (json is Map<*, *> && json["label"] != null) {
            val elements = children.toMutableList()

            // could be a direct child
            elements.firstOrNull { it.contains(id) }?.let { child ->
                val idx = elements.indexOf(child)
                elements[idx] = child.update(json, id)
            }

            return withChildren(elements.asSequence())
        } else if (json is InlineBlockInfo) {
            val elements = children.toMutableList()
            // For example, children [A, consent] plus info B become [A, B]; if mapping B yields
            // null, the result is [A].
            elements.removeAll { it is ConsentBlock }

            mapInlineBlock(json, shouldShowUserInitials, json.authorId)?.let {
                elements.add(it)
            }
            return withChildren(elements.asSequence())
        } else {
            // anything else is always a full replace
            val declarations: List<InlineBlockInfo> = runCatching {
                ObjectMapperProvider.objectMapper().convertValue(json, object : TypeReference<List<InlineBlockInfo>>() {})
            }.getOrNull() ?: return withChildren(children)

            val elements = children.toMutableList()
            elements.removeAll { it is ConsentBlock }
            // Removing both kinds lets the list fully replace them. The other children keep their
            // order, and the new blocks are appended after them.
            elements.removeAll { it is InlineBlock }

            declarations.forEach { inlineBlockInfo ->
                mapInlineBlock(inlineBlockInfo, shouldShowUserInitials, inlineBlockInfo.authorId)?.let {
                    elements.add(it)
                }
            }
            return withChildren(elements.asSequence())
        }
    }

    private fun withChildren(children: Sequence<JsonValue2>): InlineBlock {
        return InlineBlock(children, id, action, shouldShowUserInitials, authorId)
    }

    override fun toString(): String {
        return "InlineBlock(data=$children, id=$id, action=$action, shouldShowUserInitials=$shouldShowUserInitials, authorId=$authorId)"
    }

    override fun hashCode(): Int {
        // The children are turned into a list so that hashing and equality compare contents rather
        // than sequence instances.
        var result = children.toList().hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineBlock) return false

        if (children.toList() != other.children.toList()) return false
        if (id != other.id) return false
        if (action != other.action) return false
        if (shouldShowUserInitials != other.shouldShowUserInitials) return false
        if (authorId != other.authorId) return false

        return true
    }
}
