package app.intent

/**
 * Events the activity shares with the screen below the header; an Event.Action carries what was
 * asked of that screen (for the store, a ControlActionContent).
 */
abstract class StateContentEvent {
    abstract class Event : StateContentEvent() {
        /**
         * T is erased at runtime, so receivers can only test for Action<*> and must cast action.
         */
        class Action<T>(val action: T) : Event()
    }
}

/** The store's two offers, asked for from outside the store screen. */
abstract class ControlActionContent {
    object RemoveAds : ControlActionContent()
    object Reward : ControlActionContent()
}
