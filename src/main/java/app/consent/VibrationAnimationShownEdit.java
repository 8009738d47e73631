package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.vibrationAnimationShownKey in the given
 * MutablePreferences.
 */
public final class VibrationAnimationShownEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The store whose preference key is written.
     * Holds the AppPrefsStore instance whose key is used during the write.
     */
    public final AppPrefsStore owner;

    /**
     * The value that will be persisted when the transform executes.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Temporarily captures the MutablePreferences container passed to this transform.
     */
    public Object value;

    /**
     * The super call takes arity 2, matching the preferences container and completion that invoke
     * receives.
     */
    public VibrationAnimationShownEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a new instance that carries this call's container; owner and flag are shared
        // unchanged.
        VibrationAnimationShownEdit emitter = new VibrationAnimationShownEdit(owner, flag, continuation);
        // value is set only here and stays null on directly constructed instances, so only a
        // created instance can perform the write.
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Unit is returned regardless of what invokeSuspend gives back, which is correct only as
        // long as it never suspends.
        VibrationAnimationShownEdit emitter = (VibrationAnimationShownEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, so the flag is written only on success.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.vibrationAnimationShownKey, flag);
        // Unit marks completion, and setting the flag is the only effect.
        return Unit.INSTANCE;
    }
}
