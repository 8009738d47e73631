/*
 * Coroutine body that stops sound detection only when the state source reports isPsmOpen true and
 * its updatedFlag is false; in every other case it does nothing. It never suspends, so invoke runs
 * it to completion at once and returns Unit.
 */
package app.detector.jobs;

import app.consent.ServiceStatePrefs;
import app.consent.ServiceStateSource;

import find.phone.location.whistle.view.service.ServiceDetector;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class DetectorStopCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Typed as the ServiceStateSource interface, but it must be a ServiceStatePrefs at run time,
     * because invokeSuspend casts it to read isPsmOpen and updatedFlag.
     */
    public final ServiceStateSource state;
    public final ServiceDetector detector;

    public DetectorStopCoroutine(ServiceStateSource serviceStateSource, ServiceDetector serviceDetector, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = serviceStateSource;
        this.detector = serviceDetector;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DetectorStopCoroutine(this.state, this.detector, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DetectorStopCoroutine coroutine = (DetectorStopCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        ServiceStateSource stateSource = this.state;
        // The && short-circuits, so updatedFlag is read only after isPsmOpen returns true. For
        // example, open true with the flag true skips the stop, and open false skips it regardless
        // of the flag.
        if (((ServiceStatePrefs) stateSource).isPsmOpen() && !((ServiceStatePrefs) stateSource).updatedFlag) {
            this.detector.stopSoundDetector();
        }

        return kotlin.Unit.INSTANCE;
    }
}
