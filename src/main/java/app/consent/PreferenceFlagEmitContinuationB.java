package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PreferenceFlagCollector.emit, holding the result passed back on resume.
 */
public final class PreferenceFlagEmitContinuationB extends ContinuationImpl {

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * Carries the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * References the outer collector so its emit call can be re-entered.
     */
    public final PreferenceFlagCollector outer;

    public PreferenceFlagEmitContinuationB(PreferenceFlagCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This is saved first, so the resumed emit call finds it on this continuation before the
        // label changes.
        this.result = result;
        // The top bit marks this as a resumed call so emit picks up its saved state.
        label |= 0x80000000;
        // The return of emit, suspended or not, is passed straight back as the result of this
        // frame.
        return outer.emit(null, this);
    }
}
