/*
 * Immutable store screen snapshot: price loading, price text, purchase and ad-view flags.
 */
package app.store

import app.model.BaseModel

data class StoreState(
    val isShowLoadingPrice: Boolean,
    val price: String,
    val isPurchaseHasBeenMade: Boolean,
    val isAdHasBeenViewed: Boolean
) : BaseModel()
