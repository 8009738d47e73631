package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PreferenceFlagCollector.emit, which re-enters emit with this object when
 * resumed.
 */
public final class PreferenceFlagEmitContinuationA extends ContinuationImpl {

    /**
     * Records the result passed back when this continuation resumes.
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

    public PreferenceFlagEmitContinuationA(PreferenceFlagCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before the label bit is set and emit is re-entered, so emit can see
        // it on resume.
        this.result = result;
        // The top bit tells emit this frame is resuming, not a fresh call.
        label |= 0x80000000;
        // Whatever emit returns, COROUTINE_SUSPENDED included, is handed back as the result of
        // this frame.
        return outer.emit(null, this);
    }
}
