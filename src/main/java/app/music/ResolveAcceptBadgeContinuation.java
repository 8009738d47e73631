/*
 * Carries the suspended state of DeviceMusicSource.resolveAcceptBadge between coroutine
 * suspensions. invokeSuspend records the resumed value and re-enters that method with this object
 * as its continuation.
 */
package app.music;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAcceptBadgeContinuation extends ContinuationImpl {
    /**
     * Saved source reference, the only local value this method keeps across a suspension.
     */
    public DeviceMusicSource L$0;
    public Object result;
    public int label;
    public final DeviceMusicSource this$0;

    public ResolveAcceptBadgeContinuation(DeviceMusicSource deviceMusicSource, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceMusicSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // This is an instance method called on the saved source; null fills the first parameter.
        return this.this$0.resolveAcceptBadge(null, this);
    }
}
