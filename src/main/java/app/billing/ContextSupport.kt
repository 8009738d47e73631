package app.billing

object ContextSupport {
    fun <T : Any> toList(items: Array<T?>): List<T> = items.filterNotNull()
}
