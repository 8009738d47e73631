/*
 * Keeps the paused state of SoundCatalog.loadBellSounds while its coroutine is suspended. When
 * resumed, invokeSuspend stores the delivered result and re-enters the loader with this object.
 */
package app.music;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.startup.ContentData;

import java.io.Serializable;

public final class LoadBellSoundsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Serializable L$2;
    public Serializable L$3;
    public Integer L$4;
    public ContentData[] L$5;
    public int I$0;
    public Object result;
    public int label;
    public final SoundCatalog this$0;

    public LoadBellSoundsContinuation(SoundCatalog soundCatalog, Continuation continuation) {
        super(continuation);
        this.this$0 = soundCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The loader is static, so the owning catalog is passed explicitly as the first argument
        // along with this continuation.
        return SoundCatalog.loadBellSounds(this.this$0, this);
    }
}
