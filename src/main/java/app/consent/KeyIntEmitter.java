package app.consent;

import coroutine.support.SuspendLambda;
import ea.Continuation;
import la.Function2;
import aa.Unit;
import w4.ResultKt;

/**
 * Suspend lambda that builds a preferences key from the name in key and stores number under it,
 * unlike the other emitters, which use a key held by a store.
 */
public final class KeyIntEmitter extends SuspendLambda implements Function2 {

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

    public KeyIntEmitter(String key, int number, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.number = number;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per call holds that call's preferences container.
        KeyIntEmitter emitter = new KeyIntEmitter(key, number, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        KeyIntEmitter emitter = (KeyIntEmitter) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        x0.MutablePreferences collector = (x0.MutablePreferences) value;
        // The key is rebuilt on every run from the key string; the same string gives the same
        // stored entry, so number overwrites any earlier value.
        x0.f_2 preferencesKey = h4.b_2.k0(key);
        Integer boxed = new Integer(number);
        // Fails with NullPointerException if the container is null, before the write.
        collector.getClass();
        collector.d(preferencesKey, boxed);
        return Unit.INSTANCE;
    }
}
