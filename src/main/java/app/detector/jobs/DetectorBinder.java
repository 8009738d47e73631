/*
 * Binder that carries one ServiceDetector, so a bound client can reach that detector directly.
 */
package app.detector.jobs;

import android.os.Binder;

import find.phone.location.whistle.view.service.ServiceDetector;

public final class DetectorBinder extends Binder {

    public final ServiceDetector detector;

    public DetectorBinder(ServiceDetector serviceDetector) {
        this.detector = serviceDetector;
    }
}
