package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that writes flag under owner.flashlightAnimationShownKey. The write runs in a
 * single step without suspending.
 */
public final class FlashlightAnimationShownEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Local field holding the owning store reference used to resolve the correct preference key.
     * Holds the AppPrefsStore instance whose preference key is written.
     */
    public final AppPrefsStore owner;

    /**
     * Value that will overwrite the boolean preference once the transform executes.
     * It is persisted as-is into preferences.
     */
    public final boolean flag;

    /**
     * This catches the MutablePreferences object handed to this transform.
     */
    public Object value;

    public FlashlightAnimationShownEdit(AppPrefsStore owner, boolean flag, Continuation completion) {
        // Arity 2: the MutablePreferences being edited and the completion.
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets its own instance so concurrent edits do not share the value field.
        FlashlightAnimationShownEdit emitter = new FlashlightAnimationShownEdit(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        FlashlightAnimationShownEdit emitter = (FlashlightAnimationShownEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The write happens directly here and the completion is not resumed. invoke's Unit return
        // is what marks it finished.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * The container must have been set by create. Otherwise value is null and set throws
     * NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Failure results are rethrown before the boolean is stored.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.flashlightAnimationShownKey, flag);
        return Unit.INSTANCE;
    }
}
