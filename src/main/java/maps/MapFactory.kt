package maps

/** Builds an analytics event's parameter map from its pairs, in their order. */
object MapFactory {
    fun <K, V> fromPairs(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
