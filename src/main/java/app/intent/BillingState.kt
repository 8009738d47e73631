/*
 * Immutable value holding a price, title and description, all as strings.
 */
package app.intent

data class BillingState(val price: String, val title: String, val description: String)
