package app.intent

/**
 * What the activity's billing does next: OnBilling (start the purchase flow) or StopBilling (idle).
 */
abstract class BillingActivityState
