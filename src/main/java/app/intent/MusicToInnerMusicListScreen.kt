/*
 * UiEvent subtype with a list name and item name header, compared by value.
 */
package app.intent

data class MusicToInnerMusicListScreen(val listName: String, val itemNameHeader: String): UiEvent()
