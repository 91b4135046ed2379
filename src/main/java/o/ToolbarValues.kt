/*
 * Declares two string accessors, one for an image and one for a label.
 */
package o

interface ToolbarValues {

    fun image(): String

    fun label(): String
}
