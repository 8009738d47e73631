package app.pager

// Java's String.concat, which the pages' bindings use for the message of a missing view.
internal fun String.concat(other: String): String = this + other
