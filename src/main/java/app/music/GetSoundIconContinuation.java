/*
 * Keeps the paused state of SoundCatalog.getSoundIcon while its coroutine is suspended.
 * invokeSuspend records the resumed result and calls that method again with this object as its
 * continuation.
 */
package app.music;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSoundIconContinuation extends ContinuationImpl {
    /**
     * Saved catalog reference, carried across the suspension point.
     */
    public SoundCatalog L$0;
    public Object result;
    public int label;
    public final SoundCatalog this$0;

    public GetSoundIconContinuation(SoundCatalog soundCatalog, Continuation continuation) {
        super(continuation);
        this.this$0 = soundCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSoundIcon(null, this);
    }
}
