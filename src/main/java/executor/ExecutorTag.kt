/*
 * Gives the tag string defined on CompletedFuture, reading it on every access.
 */
package executor

object ExecutorTag {
    val TAG: String
        get() {
            return CompletedFuture.TAG
        }
}
