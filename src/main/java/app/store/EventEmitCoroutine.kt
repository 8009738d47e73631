/*
 * Emits the purchase effect on the view model's event flow.
 */
package app.store

suspend fun eventEmitCoroutine(viewModel: StoreViewModel){
    viewModel.eventFlowSource.emit(StoreEffectPurchase)
}
