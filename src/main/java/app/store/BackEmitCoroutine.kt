package app.store

/**
 * Emits the back effect, despite the function's name referring to state.
 */
suspend fun stateEmitCoroutine(viewModel: StoreViewModel){
    viewModel.eventFlowSource.emit(StoreEffectBack)
}
