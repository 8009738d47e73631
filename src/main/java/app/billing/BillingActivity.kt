package app.billing

/** The names the callbacks of this package use for the activity and view-model callbacks. */
typealias BillingActivity = BaseBillingActivity
typealias ViewModelCallback = StartupActionRef
typealias ViewModelAction = AdCallbackRef
