package app.settings;

import androidx.lifecycle.d0_2;

import app.base.BaseViewModel;

/**
 * configState is a single holder, created once per view model.
 */
public final class ConfigViewModel extends BaseViewModel {

    public final d0_2 configState = new d0_2();
}
