package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.personalizedAdsKey. The write completes in one step.
 */
public final class PersonalizedAdsEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Reference to the store that owns the personalizedAdsKey which will be updated in preferences.
     */
    public final MainSettingsStore owner;

    /**
     * Boolean value that is written when this transform runs.
     */
    public final boolean flag;

    /**
     * Stores the MutablePreferences container passed to this transform.
     */
    public Object value;

    public PersonalizedAdsEdit(MainSettingsStore owner, boolean flag, Continuation completion) {
        // Arity 2: the container and the completion handed to invoke.
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // New instance per invocation so the preferences container is not shared between edits.
        PersonalizedAdsEdit emitter = new PersonalizedAdsEdit(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        PersonalizedAdsEdit emitter = (PersonalizedAdsEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The edit runs in place and the completion is not resumed. The Unit returned by invoke
        // tells the caller it completed.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * value is set only through create. Without it the write throws NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Failure results are rethrown, so the flag is stored only on success.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.personalizedAdsKey, flag);
        return Unit.INSTANCE;
    }
}
