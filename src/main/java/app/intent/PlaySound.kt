/*
 * ItemSource subtype carrying one sound name, compared by value as data class.
 */
package app.intent

data class PlaySound(val soundName: String): ItemSource()
