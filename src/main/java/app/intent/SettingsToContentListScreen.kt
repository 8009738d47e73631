/*
 * UiEvent subtype holding a list name and item name header string.
 */
package app.intent

data class SettingsToContentListScreen(val listName: String, val itemNameHeader: String): UiEvent()
