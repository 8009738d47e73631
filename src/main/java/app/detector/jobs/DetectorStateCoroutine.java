package app.detector.jobs;

import app.consent.ServiceStatePrefs;
import app.consent.ServiceStateSource;

import find.phone.location.whistle.view.service.ServiceDetector;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class DetectorStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final ServiceStateSource state;
    public final ServiceDetector detector;

    public DetectorStateCoroutine(ServiceStateSource serviceStateSource, ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = serviceStateSource;
        this.detector = serviceDetector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DetectorStateCoroutine(this.state, this.detector, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DetectorStateCoroutine coroutine = (DetectorStateCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so Unit is returned right after it runs.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        ServiceStateSource stateSource = this.state;
        // Stops only when isPsmOpen is true and updatedFlag is false; any other state leaves the
        // detector running.
        if (((ServiceStatePrefs) stateSource).isPsmOpen() && !((ServiceStatePrefs) stateSource).updatedFlag) {
            int defaultFlags = ServiceDetector.DEFAULT_FLAGS;
            this.detector.stopSoundDetector();
        }

        return kotlin.Unit.INSTANCE;
    }
}
