package app.intent

/**
 * List and settings refresh events (UpdateList, UpdateSettings, StopUpdate).
 */
abstract class SharedFlowState
