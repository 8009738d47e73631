package app.intent

/** The remote config is already loaded: the start goes on to the ads and the splash routing. */
object ConfigReadyState : UiEvent()
