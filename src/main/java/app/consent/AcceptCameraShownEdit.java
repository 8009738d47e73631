package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.acceptCameraShownKey. It never suspends, so a single
 * invokeSuspend call completes it.
 */
public final class AcceptCameraShownEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Direct object reference used to resolve the correct preference key.
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Boolean value that will be written when the transform executes.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Temporarily captures the MutablePreferences container passed to this transform.
     */
    public Object value;

    public AcceptCameraShownEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        // Arity 2 matches invoke's two arguments, the preferences container and the completion.
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // New instance per call keeps the preferences container separate from earlier runs.
        AcceptCameraShownEdit emitter = new AcceptCameraShownEdit(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        AcceptCameraShownEdit emitter = (AcceptCameraShownEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The write runs straight away. A Unit return that is not a suspension tells the caller
        // the edit is done, so the completion is not resumed here.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * On an instance not built by create, value is null and the write throws NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Failure results are rethrown before the write.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.acceptCameraShownKey, flag);
        return Unit.INSTANCE;
    }
}
