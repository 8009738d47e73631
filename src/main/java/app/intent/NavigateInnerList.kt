/*
 * ItemSource subtype carrying a list name and an item name header.
 */
package app.intent

data class NavigateInnerList(val listName: String, val itemNameHeader: String): ItemSource()
