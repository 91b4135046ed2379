package o

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet

class LayoutNodeTracker(private val extraAssertions: Boolean = true) {

    /**
     * Created on first use, so with extra assertions off it is never allocated.
     */
    private val indexMap = lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<LayoutNode, Int>() }

    /**
     * Sorts by AudioAttributesImplBaseParcelizer, then by hashCode. Nodes equal in both compare as
     * equal, so the set keeps only one of them.
     */
    private val comparator: Comparator<LayoutNode> = Comparator { node1, node2 ->
        val depthCompare = node1.AudioAttributesImplBaseParcelizer.compareTo(node2.AudioAttributesImplBaseParcelizer)
        if (depthCompare != 0) {
            depthCompare
        } else {
            node1.hashCode().compareTo(node2.hashCode())
        }
    }

    internal val sortedNodes = TreeSet(comparator)

    /**
     * Returns true if the LayoutNode is already contained in the tracker
     */
    fun contains(node: LayoutNode): Boolean {
        val contains = sortedNodes.contains(node)
        check(!extraAssertions || contains == indexMap.value.containsKey(node))
        return contains
    }

    /**
     * Adds a LayoutNode, which must have a non-null PlaybackStateCompat. With extra
     * assertions, a node added again must still have the value it was first added with.
     */
    fun insert(node: LayoutNode) {
        check(node.PlaybackStateCompat != null)
        if (extraAssertions) {
            val value = indexMap.value[node]
            if (value == null) {
                indexMap.value[node] = node.AudioAttributesImplBaseParcelizer
            } else {
                // The field is the primary sort key. If it changes while the node is tracked, the
                // set can no longer find that node.
                check(value == node.AudioAttributesImplBaseParcelizer)
            }
        }
        sortedNodes.add(node)
    }

    /**
     * Removes a LayoutNode, which must have a non-null PlaybackStateCompat.
     * Returns true if it was tracked previously or false otherwise
     */
    fun remove(node: LayoutNode): Boolean {
        check(node.PlaybackStateCompat != null)
        val result = sortedNodes.remove(node)
        if (extraAssertions) {
            val existingDepth = indexMap.value.remove(node)
            if (result) {
                // The map and the set must always agree on which nodes are tracked.
                check(existingDepth != null && existingDepth == node.AudioAttributesImplBaseParcelizer)
            } else {
                check(existingDepth == null)
            }
        }
        return result
    }

    override fun toString(): String {
        return sortedNodes.toString()
    }
}
