/*
 * A BaseViewModel that exposes one untyped MutableLiveData, configState, to observers.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class ConfigViewModel extends BaseViewModel {

    public final MutableLiveData configState = new MutableLiveData();
}
