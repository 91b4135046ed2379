package o

/** Merges two labeled actions, taking each non-null value from the first and falling back to the second. */
object LabelMerger : Function2<LabeledAction<*>?, LabeledAction<*>, LabeledAction<*>> {
    /**
     * When the first action is null, both label and action come from the second.
     */
    public override operator fun invoke(action: LabeledAction<*>?, action2: LabeledAction<*>): LabeledAction<*> {
        return LabeledAction(
            action?.label ?: action2.label,
            action?.action ?: action2.action
        )
    }
}
