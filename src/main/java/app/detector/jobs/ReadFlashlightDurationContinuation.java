/*
 * Keeps the suspended state of ServiceDetector.readFlashlightDuration across pauses. When resumed,
 * invokeSuspend saves the incoming result, sets the high bit of resultState, and hands itself back
 * to readFlashlightDuration.
 */
package app.detector.jobs;

import find.phone.location.whistle.view.service.ServiceDetector;

public final class ReadFlashlightDurationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ServiceDetector detector;

    public Object result;
    public int resultState;

    public ReadFlashlightDurationContinuation(ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return ServiceDetector.readFlashlightDuration(this.detector, this);
    }
}
