package app.store

import androidx.lifecycle.h_2
import app.source.MainSource

/**
 * Casts the repository source to MainSource; any other source type throws.
 */
suspend fun observeLifecycleCoroutine(viewModel: StoreViewModel) {
    (viewModel.mainRepository.source as MainSource).flow()
        .collect(h_2(viewModel, 5))
}
