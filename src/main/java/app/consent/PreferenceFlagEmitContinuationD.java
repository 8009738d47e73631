package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PreferenceFlagCollector.emit, re-entered with this object on resume.
 */
public final class PreferenceFlagEmitContinuationD extends ContinuationImpl {

    /**
     * Relays the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PreferenceFlagCollector outer;

    public PreferenceFlagEmitContinuationD(PreferenceFlagCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This is kept before the label is marked, so emit finds it when it continues from its
        // saved state.
        this.result = result;
        // The top bit marks this as a resume so emit continues from its saved state.
        label |= 0x80000000;
        // The return of emit, including COROUTINE_SUSPENDED, is what this frame passes back to its
        // caller.
        return outer.emit(null, this);
    }
}
