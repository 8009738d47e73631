package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PolicyGateCollector.emit, which re-enters emit with this object to resume its
 * state machine.
 */
public final class PolicyGateEmitContinuationA extends ContinuationImpl {

    /**
     * Captures the result passed back when this continuation resumes.
     */
    public Object result;

    /**
     * State label; bit 31 is set on resume.
     */
    public int label;

    /**
     * The collector whose emit call is re-entered on resume.
     */
    public final PolicyGateCollector outer;

    public PolicyGateEmitContinuationA(PolicyGateCollector outer, Continuation completion) {
        // completion is the caller of emit, resumed once emit finishes with a result.
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry, so emit can read the resumed value, or rethrow a failure, from
        // this object.
        this.result = result;
        // Setting the top bit tells emit it is resuming rather than starting.
        label |= 0x80000000;
        // Its return is emit's result: COROUTINE_SUSPENDED waits again, anything else completes
        // the completion.
        return outer.emit(null, this);
    }
}
