package app.settings;

import androidx.lifecycle.d0_2;

import app.base.BaseViewModel;

/**
 * loadingState and errorState are separate holders, created once per view model.
 */
public final class MainViewModel extends BaseViewModel {
    public final d0_2 loadingState = new d0_2();
    public final d0_2 errorState = new d0_2();
}
