/*
 * Writes a captured boolean into a DataStore MutablePreferences under the adCancelBuyKey of a
 * given MainSettingsStore, as a two-argument suspend lambda. invoke copies the captured owner and
 * flag onto a fresh instance bound to the passed preferences, then runs that instance's body once.
 */
package app.consent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BoolOwnerEmitterB extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The store whose preference key receives the boolean.
     */
    public final MainSettingsStore owner;

    /**
     * Boolean value that is written when this transform runs.
     */
    public final boolean flag;

    /**
     * Holds the MutablePreferences container passed to this transform.
     */
    public Object value;

    public BoolOwnerEmitterB(MainSettingsStore owner, boolean flag, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The container goes to a fresh instance, so this receiver's own value stays unset and it
        // can be invoked again for another container.
        BoolOwnerEmitterB emitter = new BoolOwnerEmitterB(owner, flag, continuation);
        emitter.value = value;
        return emitter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BoolOwnerEmitterB emitter = (BoolOwnerEmitterB) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume result carries a failure; invoke always passes Unit, so on that
        // path the write goes ahead.
        ResultKt.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) value).set(owner.adCancelBuyKey, flag);
        return Unit.INSTANCE;
    }
}
