/*
 * Declares one method, endGroup, which returns a BasicTextFieldLambda.Holder.
 */
package o

interface IndicatorProvider {
    fun endGroup(): BasicTextFieldLambda.Holder
}
