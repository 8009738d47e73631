package app.privacy

/**
 * Suspends until every current collector of the event flow has received it.
 */
suspend fun PrivacyPolicyViewModel.emitPolicyEventJob() = eventFlow.emit(PrivacyPolicyEffect.LoadConsent)
