/*
 * Groups the scheduler, application and preference store fixed at construction, plus a mutable
 * analytics client that is null until assigned.
 */
package app.core;

import android.app.Application;

public class AppComponents {

    public final ProtoLoader scheduler;
    public AnalyticsClient analytics;
    public final Application application;
    public final PreferenceStore preferences;

    public AppComponents(ProtoLoader scheduler, Application application, PreferenceStore preferences) {
        this.scheduler = scheduler;
        this.application = application;
        this.preferences = preferences;
    }
}
