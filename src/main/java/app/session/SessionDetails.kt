/*
 * Carries a session's identifier as a single string value.
 */
package app.session

data class SessionDetails(
    val sessionId: String
)
