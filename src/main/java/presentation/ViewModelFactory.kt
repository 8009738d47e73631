package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the app's view models from the injector's map of their classes (AppComponent
 * createViewModelMap).
 */
class ViewModelFactory(private val viewModels: Map<Class<*>, ViewModel>) : ViewModelProvider.Factory {
    /**
     * Looks up the exact class; a missing entry throws IllegalArgumentException. The mapped
     * instance itself is returned, not a new one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModels[modelClass] as T? ?: throw IllegalArgumentException("No view model for $modelClass")
}
