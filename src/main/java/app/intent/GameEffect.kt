package app.intent

/**
 * One-shot effects of the settings view model on the detection service (ServiceMainStart, ServiceMainStop, ServiceStart).
 */
abstract class GameEffect
