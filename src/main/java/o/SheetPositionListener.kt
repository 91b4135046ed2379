/*
 * Element interface that receives a BoundsProvider whenever its node is positioned.
 */
package o

interface SheetPositionListener : BasicTextFieldLambda.Element {
    fun onPositioned(boundsProvider: BoundsProvider)
}
