package app.intent

/**
 * What the detection service is told to do: OnInitDetector (listen) or OnStopDetector (pause).
 */
interface DetectorEvent
