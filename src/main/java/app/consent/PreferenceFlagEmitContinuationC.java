package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PreferenceFlagCollector.emit, which re-enters emit on resume.
 */
public final class PreferenceFlagEmitContinuationC extends ContinuationImpl {

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * Stores the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PreferenceFlagCollector outer;

    public PreferenceFlagEmitContinuationC(PreferenceFlagCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This is stored ahead of the label update and the call to emit, so the resumed call can
        // read it.
        this.result = result;
        // Setting the top bit tells emit this is a resumed call.
        label |= 0x80000000;
        // The return of emit, including the suspension marker, becomes the result of this frame
        // unchanged.
        return outer.emit(null, this);
    }
}
