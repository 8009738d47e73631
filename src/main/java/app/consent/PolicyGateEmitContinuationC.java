package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for PolicyGateCollector.emit, re-entered with this object on resume.
 */
public final class PolicyGateEmitContinuationC extends ContinuationImpl {

    /**
     * Holds the result passed back when this continuation resumes.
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

    public PolicyGateEmitContinuationC(PolicyGateCollector outer, Continuation completion) {
        // completion is resumed with emit's result once emit stops suspending.
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Held here before re-entry so emit reads the resumed value, or rethrows a failure, from
        // this object.
        this.result = result;
        // Setting the top bit tells emit it is resuming.
        label |= 0x80000000;
        // When emit returns COROUTINE_SUSPENDED it waits again. Any other value completes the
        // completion.
        return outer.emit(null, this);
    }
}
