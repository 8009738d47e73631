package detector

/**
 * Second callback interface that ServiceDetector implements. Nothing in the service or its callers
 * calls a member through it, so it declares none.
 */
interface DetectorCallbacks
