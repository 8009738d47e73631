package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.vibrationOpenKey. It completes in one step with no
 * suspension point, so invoke can return Unit straight after invokeSuspend.
 */
public final class VibrationOpenEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Local field capturing the target store so the flag can be written under the correct key.
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Local field capturing the boolean value to be written into preferences.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Local field that references the MutablePreferences value passed to this transform.
     */
    public Object value;

    /**
     * Arity 2 is passed to super to match invoke, which takes the preferences container and the
     * completion.
     */
    public VibrationOpenEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // New instance per call so the preferences container of one edit is never seen by another.
        VibrationOpenEdit emitter = new VibrationOpenEdit(owner, flag, continuation);
        // Only create assigns value, and the constructor leaves it null, so invokeSuspend must run
        // on an instance returned from here.
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invokeSuspend's return is ignored and Unit is returned, which stays correct only while
        // the write never suspends.
        VibrationOpenEdit emitter = (VibrationOpenEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before touching preferences.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.vibrationOpenKey, flag);
        // Unit reports completion, with the preferences write as the only effect.
        return Unit.INSTANCE;
    }
}
