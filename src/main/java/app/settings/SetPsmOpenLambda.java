/*
 * Coroutine body that stores a PSM-open flag in three places. Two are on the owner's
 * serviceUseCase, cast to ServiceStatePrefs: the psmOpenCache field and the "PSM_OPEN" shared
 * preference. The third is the owner's uiState flow, whose SettingsState is replaced by a copy
 * carrying the new flag. Because the flow update is a compare-and-set loop, a concurrent change to
 * uiState is reread rather than overwritten.
 */
package app.settings;

import app.consent.ServiceStatePrefs;

import app.intent.SettingsState;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetPsmOpenLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set at construction and passed into every copy that create makes.
     */
    public final boolean psmOpen;
    public final SettingsViewModel owner;

    public SetPsmOpenLambda(SettingsViewModel owner, kotlin.coroutines.Continuation completion, boolean psmOpen) {
        super(2, completion);
        this.owner = owner;
        this.psmOpen = psmOpen;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SetPsmOpenLambda(owner, completion, psmOpen);
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetPsmOpenLambda) create((kotlinx.coroutines.CoroutineScope) scope, (
                kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ServiceStatePrefs servicePrefs = (ServiceStatePrefs)
                owner.serviceUseCase;
        // The in-memory field is set before the preference write is queued.
        servicePrefs.psmOpenCache = psmOpen;
        // apply() queues the disk write and returns without waiting for it.
        servicePrefs.prefs.edit().putBoolean("PSM_OPEN", psmOpen).apply();
        boolean open = psmOpen;
        MutableStateFlow stateFlow;
        SettingsState current;
        // Retry until the new PSM flag is stored in the UI state.
        do {
            // Each pass rereads the current value, so the copy is built from exactly the state
            // that compareAndSet checks against.
            stateFlow = owner.uiState;
            current = (SettingsState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, SettingsState.copy(current, false, false, false, open, false, false,
                false, false, false, false, 524279)));

        return kotlin.Unit.INSTANCE;
    }
}
