package app.privacy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Replaces the state with [block] applied to it (MutableStateFlow.update with a receiver). */
inline fun <T> MutableStateFlow<T>.updateState(block: T.() -> T) = update { it.block() }
