/*
 * Stores an integer into a DataStore MutablePreferences under a key built from a plain name, as a
 * two-argument suspend lambda. invoke copies the captured name and number onto a new instance
 * holding the container, then runs the write at once without suspending.
 */
package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class NamedIntEdit extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Name from which the preferences key is created.
     */
    public final String key;

    /**
     * The integer payload to persist under the resolved key.
     */
    public final int number;

    /**
     * Temporarily holds the MutablePreferences object handed to this transform.
     */
    public Object value;

    public NamedIntEdit(String key, int number, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.number = number;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        NamedIntEdit emitter = new NamedIntEdit(key, number, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        NamedIntEdit emitter = (NamedIntEdit) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences collector = (androidx.datastore.preferences.core.MutablePreferences) value;
        // The key is rebuilt from the name on every run. For name "count" and number 5, the
        // container ends up mapping intKey("count") to 5, replacing any earlier int under that
        // name.
        androidx.datastore.preferences.core.Preferences.Key preferencesKey = androidx.datastore.preferences.core.PreferencesKeys.intKey(key);
        Integer boxed = new Integer(number);
        // Throws NullPointerException when no container was supplied, before any set is attempted.
        collector.getClass();
        collector.set(preferencesKey, boxed);
        return Unit.INSTANCE;
    }
}
