/*
 * Looks up the item at the numeric index given and returns transform applied to it.
 */
package o

class IndexedQuestionTransformer(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Negative or too-large indices throw IndexOutOfBoundsException from items.get.
        val intValue = (p1 as Number).toInt()
        return transform(items.get(intValue))
    }
}
