/*
 * UiEvent subtype carrying a single remoteState string, with value-based equality.
 */
package app.intent

data class OnLoadAds(val remoteState: String): UiEvent()
