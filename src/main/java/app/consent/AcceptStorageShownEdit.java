package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.acceptStorageShownKey. It completes in one step
 * without suspending.
 */
public final class AcceptStorageShownEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Reference to the owning store preserved for writing into the correct key.
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Boolean flag that will be persisted when this transform runs.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Temporarily holds the MutablePreferences object passed to this transform.
     */
    public Object value;

    public AcceptStorageShownEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        // Arity 2, for the container and the continuation that invoke receives.
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per invocation, so value is never shared between edits.
        AcceptStorageShownEdit emitter = new AcceptStorageShownEdit(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        AcceptStorageShownEdit emitter = (AcceptStorageShownEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's own return is dropped. invoke always returns Unit, which the caller
        // reads as finished without suspending.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * The key is read from owner at write time. Without create filling value, the write throws
     * NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the boolean is stored.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.acceptStorageShownKey, flag);
        return Unit.INSTANCE;
    }
}
