/*
 * ItemSource subtype holding a sound name; equal instances share that name.
 */
package app.intent

data class PlaySoundByDevice(val soundName: String): ItemSource()
