package app.privacy

/**
 * Suspends until every current collector of the event flow has received it.
 */
suspend fun PrivacyPolicyViewModel.emitBannerEventJob() = eventFlow.emit(PrivacyPolicyEffect.Layout)
