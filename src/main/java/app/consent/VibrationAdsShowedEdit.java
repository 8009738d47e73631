package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.vibrationAdsShowedKey into the MutablePreferences it
 * receives as its first argument. It never suspends, so one invokeSuspend call completes the
 * write.
 */
public final class VibrationAdsShowedEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Local field retaining the boolean value written by this transform.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * Local field that temporarily stores the MutablePreferences value passed to this transform.
     */
    public Object value;

    /**
     * The arity 2 passed to super matches invoke's two arguments, the preferences container and
     * the completion.
     */
    public VibrationAdsShowedEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per call keeps each preferences container separate, so this instance
        // can be reused for several edits.
        VibrationAdsShowedEdit emitter = new VibrationAdsShowedEdit(owner, flag, continuation);
        // The constructor leaves value null and only create fills it, so invokeSuspend expects an
        // instance built here.
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The return of invokeSuspend is dropped and Unit is returned, which holds only because
        // the write finishes without suspending.
        VibrationAdsShowedEdit emitter = (VibrationAdsShowedEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here before any write happens.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.vibrationAdsShowedKey, flag);
        // Unit signals completion, and the write is the only effect.
        return Unit.INSTANCE;
    }
}
