package app.store

/**
 * One-shot effects of the store view model on its screen.
 */
sealed class StoreEffect

/** Start the remove-ads purchase. */
object StoreEffectPurchase : StoreEffect()

/** Leave the store. */
object StoreEffectBack : StoreEffect()

/** Open the sale-reward offer: two rewarded ads turn the ads off for a day. */
object StoreEffectReward : StoreEffect()
