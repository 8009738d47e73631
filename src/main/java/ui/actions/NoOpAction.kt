package ui.actions

/**
 * Action that does nothing.
 */
internal object NoOpAction : () -> Unit {

    /**
     * Empty on purpose so callers can pass a callback that does nothing.
     */
    override fun invoke() {}
}
