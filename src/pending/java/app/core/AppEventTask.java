/*
 * Runnable whose constructor chooses one of two jobs through mode. Mode 0, built from an
 * AnalyticsDelegate and a bundle, creates an event from the name, the "_err" origin and the
 * bundle, then logs it on the delegate's measurement service. Mode 1, built from the dynamite
 * service and a callback, checks that its service controller is on the worker thread and
 * initialized, builds app info, and queues a ServiceCallTask that carries both strings and the
 * callback.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class AppEventTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;
    public final String eventName;
    public final String eventOrigin;

    public AppEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ResultCallback resultCallback, String str, String str2) {
        this.mode = 1;
        this.target = appMeasurementDynamiteService;
        this.extra = resultCallback;
        this.eventName = str;
        this.eventOrigin = str2;
    }

    @Override
    public final void run() {
        // The second constructor sets mode 1, which reaches the default branch.
        switch (this.mode) {
            case 0:
                {
                    MeasurementUtils utils = ((MeasurementService) ((AnalyticsDelegate) this.target).target).utils();
                    String str = this.eventName;
                    String str2 = this.eventOrigin;
                    Bundle bundle = (Bundle) this.extra;
                    // The clock is only required to be non-null; the timestamp itself comes from
                    // System.currentTimeMillis.
                    Objects.requireNonNull((db) ((MeasurementService) ((AnalyticsDelegate) this.target).target).clock());
                    EventParcel event = utils.createEvent(str, str2, bundle, "auto", System.currentTimeMillis(), false, true);
                    MeasurementService service = (MeasurementService) ((AnalyticsDelegate) this.target).target;
                    // A null event throws with "null reference" before anything is logged.
                    Objects.requireNonNull(event, "null reference");
                    service.logEvent(event, this.eventName);
                    return;
                }
            default:
                {
                    ServiceController controller = ((AppMeasurementDynamiteService) this.target).measurementRuntime.serviceController();
                    ResultCallback resultCallback = (ResultCallback) this.extra;
                    String str3 = this.eventName;
                    String str4 = this.eventOrigin;
                    // These checks run first, so a failed check ends the task before any app info
                    // is built or any call is queued.
                    controller.ensureOnWorkerThread();
                    controller.ensureInitialized();
                    AppInfo appInfo = controller.buildAppInfo(false);
                    controller.runOnService(new ServiceCallTask(controller, str3, str4, appInfo, resultCallback));
                    return;
                }
        }
    }

    public AppEventTask(AnalyticsDelegate analyticsDelegate, String str, Bundle bundle) {
        this.mode = 0;
        this.target = analyticsDelegate;
        this.eventName = str;
        this.eventOrigin = "_err";
        this.extra = bundle;
    }
}
