package app.settings;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * loadingState and errorState are separate holders, created once per view model.
 */
public final class MainViewModel extends BaseViewModel {
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
}
