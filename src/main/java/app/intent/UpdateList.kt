/*
 * SharedFlowState subtype carrying a content name string, compared by value.
 */
package app.intent

data class UpdateList(val contentName: String): SharedFlowState()
