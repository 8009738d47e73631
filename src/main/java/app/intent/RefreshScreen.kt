package app.intent

/** Reload the current screen (the navigation's R.id.refresh action). */
object RefreshScreen : UiEvent()
