/*
 * Coroutine body that switches the service state off and records when that happened. After
 * rethrowing any failure in its input, it calls updateServiceState(false) on the owner's
 * serviceUseCase. It then stores the current time under "last_session_time" through the owner's
 * analyticsDataStore. invoke creates a fresh instance and runs it immediately.
 */
package app.settings;

import app.consent.EventCounter;
import app.consent.ServiceStatePrefs;

import kotlin.ResultKt;

public final class RecordSessionTimeLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SettingsViewModel owner;

    public RecordSessionTimeLambda(SettingsViewModel owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RecordSessionTimeLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecordSessionTimeLambda) create((kotlinx.coroutines.CoroutineScope) scope, (
                kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SettingsViewModel viewModel = owner;
        ((ServiceStatePrefs) viewModel.serviceUseCase).updateServiceState(false);
        EventCounter counter = (EventCounter) viewModel.analyticsDataStore;
        // Wall-clock milliseconds since the Unix epoch, read from the device clock.
        long now = System.currentTimeMillis();
        counter.settings.saveLong("last_session_time", now);
        return kotlin.Unit.INSTANCE;
    }
}
