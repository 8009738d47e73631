/*
 * UiEvent subtype carrying a list name and an item name header.
 */
package app.intent

data class GameToContentListScreen(val listName: String, val itemNameHeader: String): UiEvent()
