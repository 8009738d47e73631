/*
 * Coroutine body that restarts sound detection. When its state source reports isPsmOpen true, it
 * calls ServiceDetector.startSoundDetector on the captured detector. It never suspends, so invoke
 * builds a fresh copy tied to the completion, runs the body straight through and returns Unit.
 */
package app.detector.jobs;

import app.consent.ServiceStatePrefs;

import find.phone.location.whistle.view.service.ServiceDetector;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class DetectorRestartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final ServiceDetector detector;

    public DetectorRestartCoroutine(ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.detector = serviceDetector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored. Each launch gets a new instance that shares the same
        // detector.
        return new DetectorRestartCoroutine(this.detector, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DetectorRestartCoroutine coroutine = (DetectorRestartCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any detector work is attempted.
        ResultKt.throwOnFailure(result);
        ServiceDetector detector = this.detector;
        // The cast requires the detector's state source to be a ServiceStatePrefs; any other
        // implementation throws ClassCastException here.
        if (((ServiceStatePrefs) detector.getServiceStateSource()).isPsmOpen()) {
            ServiceDetector.startSoundDetector(detector);
        }
        return kotlin.Unit.INSTANCE;
    }
}
