/*
 * Keeps the paused state of SoundCatalog.loadVibrationSounds while its coroutine is suspended. On
 * resume, invokeSuspend stores the result and calls the loader again with this object.
 */
package app.music;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.startup.ContentData;

public final class LoadVibrationSoundsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    /**
     * The slots keep two ContentData arrays, a String and an int across a suspension.
     */
    public ContentData[] L$2;
    public String L$3;
    public ContentData[] L$4;
    public int I$0;
    public Object result;
    public int label;
    public final SoundCatalog this$0;

    public LoadVibrationSoundsContinuation(SoundCatalog soundCatalog, Continuation continuation) {
        super(continuation);
        this.this$0 = soundCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Static call: the owning catalog goes first, then this continuation.
        return SoundCatalog.loadVibrationSounds(this.this$0, this);
    }
}
