package app.store

/**
 * Emits the back effect.
 */
suspend fun backEmitCoroutine(viewModel: StoreViewModel){
    // emit suspends, so the caller waits here until eventFlowSource accepts StoreEffectBack.
    viewModel.eventFlowSource.emit(StoreEffectBack)
}
