package app.settings;

import app.consent.ServiceStatePrefs;

import app.intent.SettingsState;

import w4.l1_2;

import ya.e0_2;

public final class SetPsmOpenLambda extends ga.i_2 implements la.p_2 {

    public final boolean psmOpen;
    public final SettingsViewModel owner;

    public SetPsmOpenLambda(SettingsViewModel owner, ea.g_2 completion, boolean psmOpen) {
        super(2, completion);
        this.owner = owner;
        this.psmOpen = psmOpen;
    }

    @Override
    public final ea.g_2 create(Object value, ea.g_2 completion) {
        // The value argument is ignored; each call builds a new instance with the same owner and
        // flag.
        return new SetPsmOpenLambda(owner, completion, psmOpen);
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetPsmOpenLambda) create((va.y_2) p1, (
                ea.g_2) p2)).invokeSuspend(aa.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l1_2.S(result);
        ServiceStatePrefs servicePrefs = (ServiceStatePrefs)
                owner.serviceUseCase;
        // The cache field is set before the preference write, so psmOpenCache already holds the
        // new flag while apply() writes to disk asynchronously.
        servicePrefs.psmOpenCache = psmOpen;
        servicePrefs.prefs.edit().putBoolean("PSM_OPEN", psmOpen).apply();
        // Copied into a local so every retry builds the copy from the same flag.
        boolean open = psmOpen;
        e0_2 stateFlow;
        SettingsState current;
        // Retry until the new PSM flag is stored in the UI state.
        do {
            stateFlow = owner.uiState;
            current = (SettingsState) stateFlow.getValue();
        } while (!stateFlow.g(current, SettingsState.copy(current, false, false, false, open, false, false,
                false, false, false, false, 524279)));

        return aa.y_2.a;
    }
}
