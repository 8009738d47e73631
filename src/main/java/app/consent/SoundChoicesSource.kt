package app.consent

/**
 * The store of the chosen sounds, vibration and flashlight modes (SoundChoicesStore).
 */
interface SoundChoicesSource
