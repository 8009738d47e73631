/*
 * Holds the suspended state of ServiceDetector.showNotification, including a DetectorSource and a
 * stage counter kept between pauses. On resumption, invokeSuspend saves the result, sets the sign
 * bit of resultState, and re-enters showNotification with this object.
 */
package app.detector.jobs;

import find.phone.location.whistle.view.service.ServiceDetector;

import source.DetectorSource;

public final class ShowNotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ServiceDetector detector;

    public Object result;
    public int resultState;
    public DetectorSource source;
    public int stage;

    public ShowNotificationContinuation(ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return ServiceDetector.showNotification(this.detector, this);
    }
}
