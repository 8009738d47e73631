/*
 * Pairs a mutex with a reassignable subscriber that starts as null.
 */
package app.session

import app.subscriber.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber:SessionSubscriber?=null,
)
