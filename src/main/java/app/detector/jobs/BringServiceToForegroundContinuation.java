/*
 * Holds the paused state of BindServiceManager.bringServiceToForeground: detector, result and
 * resultState outlive each suspension. On resumption, invokeSuspend stores the delivered result,
 * sets the sign bit of resultState, and calls that method again with this same object.
 */
package app.detector.jobs;

import find.phone.location.whistle.view.service.ServiceDetector;

public final class BringServiceToForegroundContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ServiceDetector detector;
    public Object result;
    public int resultState;
    public final BindServiceManager owner;

    public BringServiceToForegroundContinuation(BindServiceManager bindServiceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = bindServiceManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;

        return BindServiceManager.bringServiceToForeground(this.owner, this);
    }
}
