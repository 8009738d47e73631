package app.billing

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * launch ignores mask, so the start is always the default.
 */
object ContextSupport {
    /**
     * Drops null entries, so an empty or all-null array gives an empty list.
     */
    fun <T : Any> toList(items: Array<T?>): List<T> = items.filterNotNull()

    /**
     * kotlinx.coroutines' launch as the hand-compiled listeners call it (launch$default): a null
     * [context] and the [mask] 3 leave the context and the start at their defaults.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
