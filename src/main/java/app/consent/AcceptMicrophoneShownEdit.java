package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.acceptMicrophoneShownKey in the MutablePreferences
 * it is handed.
 */
public final class AcceptMicrophoneShownEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Reference to the owning preferences store so the correct key can be used.
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Boolean flag that should be written into the preference key.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Transient storage for the MutablePreferences container passed to this transform.
     */
    public Object value;

    public AcceptMicrophoneShownEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        // Two arguments: the MutablePreferences to edit and the continuation.
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call works on its own copy holding that call's container.
        AcceptMicrophoneShownEdit emitter = new AcceptMicrophoneShownEdit(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        AcceptMicrophoneShownEdit emitter = (AcceptMicrophoneShownEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Called directly instead of through resumeWith, so the completion is not resumed.
        // invoke's Unit return tells the caller the edit has finished.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * Relies on the value that create set. On any other instance it is null and set throws
     * NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result so no partial edit is made.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.acceptMicrophoneShownKey, flag);
        return Unit.INSTANCE;
    }
}
