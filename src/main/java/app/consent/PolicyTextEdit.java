/*
 * Writes a captured String into a DataStore MutablePreferences under the policyTextKey of a
 * MainSettingsStore, as a two-argument suspend lambda. invoke copies the owner and text onto a new
 * instance holding the container, then runs its single set.
 */
package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class PolicyTextEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The store whose policyTextKey is written.
     */
    public final MainSettingsStore owner;

    /**
     * String value that is written when this transform runs.
     */
    public final String name;

    /**
     * Briefly holds the MutablePreferences container passed to this transform.
     */
    public Object value;

    public PolicyTextEdit(MainSettingsStore owner, String name, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copying keeps the receiver unbound to any container, so the same transform can be
        // invoked repeatedly.
        PolicyTextEdit emitter = new PolicyTextEdit(owner, name, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        PolicyTextEdit emitter = (PolicyTextEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here before the write. invoke passes Unit, so this
        // does not throw on that path.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.policyTextKey, name);
        return Unit.INSTANCE;
    }
}
