package app.billing

/** The name the billing-flow launch (CallbackAdapter variant 0) casts the activity to. */
typealias BillingActivity = BaseBillingActivity
