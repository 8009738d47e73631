package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PolicyGateCollector.emit, which emit reuses to resume its state machine.
 */
public final class PolicyGateEmitContinuationB extends ContinuationImpl {

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * Carries the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PolicyGateCollector outer;

    public PolicyGateEmitContinuationB(PolicyGateCollector outer, Continuation completion) {
        // completion is emit's caller, resumed with emit's final result.
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept on this object so the re-entered emit can take the resumed value or rethrow a
        // failure.
        this.result = result;
        // Marks a resume by setting the top bit, so emit does not treat the call as new.
        label |= 0x80000000;
        // COROUTINE_SUSPENDED from emit means waiting again. Any other return completes the
        // completion.
        return outer.emit(null, this);
    }
}
