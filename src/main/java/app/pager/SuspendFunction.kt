package app.pager

/** A suspending body of the tutorial; whoever launches the coroutine calls invokeSuspend. */
interface SuspendFunction {
    /**
     * Returns nothing to the caller; it suspends until the body finishes.
     */
    suspend fun invokeSuspend()
}
