package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PolicyGateCollector.emit, holding the result for the resumed call.
 */
public final class PolicyGateEmitContinuationD extends ContinuationImpl {

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * Captures the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PolicyGateCollector outer;

    public PolicyGateEmitContinuationD(PolicyGateCollector outer, Continuation completion) {
        // completion, the caller of emit, is resumed with the final result.
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved before emit is re-entered, so emit takes the resumed value or failure from here.
        this.result = result;
        // The top bit marks a resume so emit continues from its saved label.
        label |= 0x80000000;
        // emit returning COROUTINE_SUSPENDED means waiting again. Any other value completes the
        // completion.
        return outer.emit(null, this);
    }
}
