package app.detector.jobs;

import app.consent.ServiceStatePrefs;
import app.consent.ServiceStateSource;

import find.phone.location.whistle.view.service.ServiceDetector;

import va.y_2;

import w4.l1_2;

public final class DetectorStateCoroutine extends ga.i_2 implements la.p_2 {

    public final ServiceStateSource state;
    public final ServiceDetector detector;

    public DetectorStateCoroutine(ServiceStateSource serviceStateSource, ServiceDetector serviceDetector, ea.g_2 continuation) {
        super(2, continuation);
        this.state = serviceStateSource;
        this.detector = serviceDetector;
    }

    @Override
    public final ea.g_2 create(Object obj, ea.g_2 continuation) {
        return new DetectorStateCoroutine(this.state, this.detector, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DetectorStateCoroutine coroutine = (DetectorStateCoroutine) create((y_2) obj, (ea.g_2) obj2);
        aa.y_2 unit = aa.y_2.a;
        // The body never suspends, so Unit is returned right after it runs.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l1_2.S(obj);

        ServiceStateSource stateSource = this.state;
        // Stops only when isPsmOpen is true and updatedFlag is false; any other state leaves the
        // detector running.
        if (((ServiceStatePrefs) stateSource).isPsmOpen() && !((ServiceStatePrefs) stateSource).updatedFlag) {
            int defaultFlags = ServiceDetector.DEFAULT_FLAGS;
            this.detector.stopSoundDetector();
        }

        return aa.y_2.a;
    }
}
