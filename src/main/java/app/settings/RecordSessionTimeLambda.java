package app.settings;

import app.consent.EventCounter;
import app.consent.ServiceStatePrefs;

import w4.l1_2;

public final class RecordSessionTimeLambda extends ga.i_2 implements la.p_2 {

    public final SettingsViewModel owner;

    public RecordSessionTimeLambda(SettingsViewModel owner, ea.g_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final ea.g_2 create(Object value, ea.g_2 completion) {
        return new RecordSessionTimeLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RecordSessionTimeLambda) create((va.y_2) p1, (
                ea.g_2) p2)).invokeSuspend(aa.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The service state is set to false before the timestamp is written.
        l1_2.S(result);
        SettingsViewModel viewModel = owner;
        ((ServiceStatePrefs) viewModel.serviceUseCase).updateServiceState(false);
        EventCounter counter = (EventCounter) viewModel.analyticsDataStore;
        // Wall-clock milliseconds since the epoch, so a change to the device clock shifts the
        // stored value.
        long now = System.currentTimeMillis();
        counter.settings.putLong("last_session_time", now);
        return aa.y_2.a;
    }
}
