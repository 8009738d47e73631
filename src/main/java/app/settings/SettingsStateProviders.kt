package app.settings

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Loads the settings state once from the stores (SettingsStateLoader). */
internal suspend fun provideStateLoader(viewModel: SettingsViewModel) = coroutineScope {
    SettingsStateLoader(viewModel)(this)
}

/** Keeps the state's service and animation flags in step with their stores, until cancelled. */
internal suspend fun provideStateObserver(viewModel: SettingsViewModel) = coroutineScope {
    // coroutineScope returns only after all three launched observers finish, and a failure in one
    // cancels the others.
    launch { ServiceStartObserver(viewModel).observe() }
    launch { VibrationAnimationObserver(viewModel).observe() }
    launch { FlashlightAnimationObserver(viewModel).observe() }
}
