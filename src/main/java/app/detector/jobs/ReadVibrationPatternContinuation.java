/*
 * Stores the paused progress of the detector's readVibrationPattern instance method. On
 * resumption, invokeSuspend keeps the new result, sets the sign bit of resultState, and calls
 * readVibrationPattern again on the same detector.
 */
package app.detector.jobs;

import find.phone.location.whistle.view.service.ServiceDetector;

public final class ReadVibrationPatternContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ServiceDetector detector;

    public Object result;
    public int resultState;

    public ReadVibrationPatternContinuation(ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.detector.readVibrationPattern(this);
    }
}
