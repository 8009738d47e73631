package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import java.util.Set;

/**
 * Suspend lambda that stores keys under owner.chosenMusicSetKey in the MutablePreferences it is
 * given. The set is passed as held, so a caller changing it later may change what is stored.
 */
public final class ChosenMusicSetEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the SoundChoicesStore instance whose preference key is written.
     */
    public final SoundChoicesStore owner;

    /**
     * Local field storing the Set value that will be written when this transform runs.
     * It carries the chosen music set value to persist.
     */
    public final Set keys;

    /**
     * Local field that keeps the MutablePreferences value passed to this transform.
     */
    public Object value;

    public ChosenMusicSetEdit(SoundChoicesStore owner, Set keys, Continuation completion) {
        // Arity 2: the preferences container and the completion.
        super(2, completion);
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets its own instance holding that call's preferences container; owner and
        // keys are shared.
        ChosenMusicSetEdit emitter = new ChosenMusicSetEdit(owner, keys, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        ChosenMusicSetEdit emitter = (ChosenMusicSetEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Called directly, so the completion is never resumed. The Unit that invoke returns marks
        // the edit as done.
        emitter.invokeSuspend(unit);
        return unit;
    }

    /**
     * Only create fills value. On any other instance it is null and the write throws
     * NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before the set is written.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.chosenMusicSetKey, keys);
        return Unit.INSTANCE;
    }
}
