package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The signals the tutorial's event flow carries. */
enum class TutorialSignal {
    DEFAULT,
}

/** The read-only side of the tutorial's event flow: source is the flow to collect. */
class TutorialEventSource(val source: SharedFlow<TutorialSignal>)

/**
 * App-wide flow of tutorial signals: sent to mutableEvents (emit waits until every collector has
 * taken it), collected from events.source.
 */
object TutorialEvents {
    /**
     * With no replay, a signal emitted while nothing collects is lost, and a late collector sees
     * only later signals.
     */
    val mutableEvents = MutableSharedFlow<TutorialSignal>()
    val events = TutorialEventSource(mutableEvents.asSharedFlow())
}
