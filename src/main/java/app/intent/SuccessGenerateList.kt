/*
 * ItemSource subtype wrapping an item list of any element type.
 */
package app.intent

data class SuccessGenerateList(val itemList: List<*>): ItemSource()
