package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PreferenceFlagCollector.emit, holding the result for the resumed call.
 */
public final class PreferenceFlagEmitContinuationE extends ContinuationImpl {

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * Holds the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PreferenceFlagCollector outer;

    public PreferenceFlagEmitContinuationE(PreferenceFlagCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This is saved before the top bit is set and emit is called, so the resumed call has it
        // available.
        this.result = result;
        // The top bit tells emit it is resuming rather than starting.
        label |= 0x80000000;
        // The return of emit, whether suspended or complete, is returned from this frame
        // unchanged.
        return outer.emit(null, this);
    }
}
