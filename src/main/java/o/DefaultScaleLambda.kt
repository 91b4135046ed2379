/*
 * Sets the default MinSizePolicy as a semantics scroll value on each call.
 */
package o

object DefaultScaleLambda : Function1<ValueConsumer, Unit> {
  override fun invoke(semantics: ValueConsumer) {
    val scrollPolicy = MinSizePolicy.defaultPolicy()
    ModifierScopeHelper.setScrollValue(semantics, scrollPolicy)
  }
}
