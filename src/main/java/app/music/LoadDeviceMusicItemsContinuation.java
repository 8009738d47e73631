/*
 * Keeps the suspended state of DeviceMusicSource.loadDeviceMusicItems between coroutine
 * suspensions. invokeSuspend stores the resumed value and calls the loader again, which continues
 * from the state saved here.
 */
package app.music;

import android.database.Cursor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LoadDeviceMusicItemsContinuation extends ContinuationImpl {
    public DeviceMusicSource L$0;
    public List L$1;
    /**
     * The Cursor, String, Integer, List and int slots keep the loader's local values so that it
     * can continue after a resume.
     */
    public Cursor L$2;
    public Cursor L$3;
    public String L$4;
    public Integer L$5;
    public List L$6;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final DeviceMusicSource this$0;

    public LoadDeviceMusicItemsContinuation(DeviceMusicSource deviceMusicSource, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceMusicSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // This is an instance method, so it is called on the saved source rather than passed that
        // source as an argument.
        return this.this$0.loadDeviceMusicItems(this);
    }
}
