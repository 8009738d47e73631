/*
 * Coroutine body that switches the service state on by calling updateServiceState(true) on the
 * owner's serviceUseCase, cast to ServiceStatePrefs, and then completes with Unit. invoke builds a
 * fresh instance through create and runs it at once.
 */
package app.settings;

import app.consent.ServiceStatePrefs;

import kotlin.ResultKt;

public final class EnableSessionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SettingsViewModel owner;

    public EnableSessionLambda(SettingsViewModel owner, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2, whose two arguments are a scope and a completion.
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The incoming value is ignored; only owner carries over to the new instance.
        return new EnableSessionLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EnableSessionLambda) create((kotlinx.coroutines.CoroutineScope) scope,
                (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ResultKt.throwOnFailure(result) runs before the state change; this lambda passes true,
        // RecordSessionTimeLambda passes false.
        ResultKt.throwOnFailure(result);
        ((ServiceStatePrefs) owner.serviceUseCase).updateServiceState(true);
        return kotlin.Unit.INSTANCE;
    }
}
