/*
 * Builds the category's item list on the IO dispatcher, then publishes it as a success event back
 * on the caller's context.
 */
package app.settings

import app.intent.SuccessGenerateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadListCoroutine(viewModel: SoundViewModel, categoryName: String) {
  val list = withContext(Dispatchers.IO) {
    viewModel.itemListGenerator.createItemList(categoryName)
  }
  viewModel.events.value = SuccessGenerateList(list)
}
