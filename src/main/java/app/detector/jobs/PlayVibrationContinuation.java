/*
 * Carries the paused state of ServiceDetector.playVibration, including the Vibrator it obtained
 * and the detector. On resumption, invokeSuspend records the delivered result, sets resultState's
 * sign bit, and re-enters playVibration with this object.
 */
package app.detector.jobs;

import android.os.Vibrator;

import find.phone.location.whistle.view.service.ServiceDetector;

public final class PlayVibrationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ServiceDetector detector;

    public Object result;
    public int resultState;
    public Vibrator vibrator;

    public PlayVibrationContinuation(ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return ServiceDetector.playVibration(this.detector, this);
    }
}
