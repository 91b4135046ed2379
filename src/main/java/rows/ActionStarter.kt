package rows

/**
 * An action that a row's control starts: rows.StartClickListener starts it on each click.
 */
interface ActionStarter {
    fun start()

    companion object {
        @JvmStatic
        fun start(starter: ActionStarter) = starter.start()
    }
}
