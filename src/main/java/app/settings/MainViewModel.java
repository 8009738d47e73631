package app.settings;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.base.EventLiveData;
import app.intent.BillingActivityState;
import app.intent.BillingState;

/**
 * loadingState and errorState are separate holders, created once per view model.
 */
public final class MainViewModel extends BaseViewModel {
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();

    /** The purchase the activity's billing is asked to start (OnBilling) or has (StopBilling). */
    public final MutableLiveData<BillingActivityState> events = new MutableLiveData<>();

    /** The volume keys (-1 down, 1 up), followed by the settings' volume bar. */
    public final EventLiveData<Integer> volumeKeyEvent = new EventLiveData<>();

    /** The remove-ads product's price and name, once billing has described it (ProductDetailsLoader). */
    public final MutableLiveData<BillingState> state = new MutableLiveData<>();

    /** Dismissals of the sale-reward and thanks dialogs in this process. */
    public static int dismissCount = 0;
}
