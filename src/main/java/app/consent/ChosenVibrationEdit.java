package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes name under owner.chosenVibrationKey in the MutablePreferences it
 * receives. The string is passed through unchanged.
 */
public final class ChosenVibrationEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the SoundChoicesStore instance whose preference key is written.
     */
    public final SoundChoicesStore owner;

    /**
     * Local field containing the chosen vibration name passed into this transform.
     */
    public final String name;

    /**
     * Local field that temporarily holds the MutablePreferences object passed to this transform.
     */
    public Object value;

    public ChosenVibrationEdit(SoundChoicesStore owner, String name, Continuation completion) {
        // Arity 2, matching the container and continuation passed to invoke.
        super(2, completion);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies owner and name into a fresh instance that carries this call's preferences
        // container.
        ChosenVibrationEdit emitter = new ChosenVibrationEdit(owner, name, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        ChosenVibrationEdit emitter = (ChosenVibrationEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the write at once rather than through resumeWith. Returning Unit from invoke tells
        // the caller it completed without suspending.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * value comes only from create. Without it the write throws NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, so no write happens on failure.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.chosenVibrationKey, name);
        return Unit.INSTANCE;
    }
}
