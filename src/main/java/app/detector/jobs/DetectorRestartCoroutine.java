package app.detector.jobs;

import app.consent.ServiceStatePrefs;

import find.phone.location.whistle.view.service.ServiceDetector;

import va.y_2;

import w4.l1_2;

public final class DetectorRestartCoroutine extends ga.i_2 implements la.p_2 {

    public final ServiceDetector detector;

    public DetectorRestartCoroutine(ServiceDetector serviceDetector, ea.g_2 continuation) {
        super(2, continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final ea.g_2 create(Object obj, ea.g_2 continuation) {
        return new DetectorRestartCoroutine(this.detector, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DetectorRestartCoroutine coroutine = (DetectorRestartCoroutine) create((y_2) obj, (ea.g_2) obj2);
        aa.y_2 unit = aa.y_2.a;
        // The result of invokeSuspend is ignored and Unit is always returned; this body never
        // suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the result before any detector work.
        l1_2.S(obj);
        ServiceDetector detector = this.detector;
        // The sound detector starts only when isPsmOpen is true; otherwise nothing happens.
        if (((ServiceStatePrefs) detector.getServiceUseCase()).isPsmOpen()) {
            ServiceDetector.startSoundDetector(detector);
        }
        return aa.y_2.a;
    }
}
