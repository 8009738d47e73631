package app.settings;

import app.consent.ServiceStatePrefs;

import w4.l1_2;

public final class EnableSessionLambda extends ga.i_2 implements la.p_2 {

    public final SettingsViewModel owner;

    public EnableSessionLambda(SettingsViewModel owner, ea.g_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final ea.g_2 create(Object value, ea.g_2 completion) {
        // The value argument is ignored; each call builds a new instance bound to the same owner.
        return new EnableSessionLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EnableSessionLambda) create((va.y_2) p1,
                (ea.g_2) p2)).invokeSuspend(aa.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // l1_2.S(result) runs before the state change; this lambda passes true,
        // RecordSessionTimeLambda passes false.
        l1_2.S(result);
        ((ServiceStatePrefs) owner.serviceUseCase).updateServiceState(true);
        return aa.y_2.a;
    }
}
