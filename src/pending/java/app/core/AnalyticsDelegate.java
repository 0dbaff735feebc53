/*
 * Adapts a measurement service or a service container to several callback interfaces. Events are
 * checked for an app id and posted as tasks to the service's scheduler, network results are
 * forwarded to the service, and start and stop drive the container's scheduler. One untyped target
 * is kept, and each method casts it to the type it expects, so callers must use the constructor
 * whose argument matches the methods they call.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

import org.checkerframework.dataflow.qual.Pure;

public class AnalyticsDelegate implements NetworkCallback, EventSink, ServiceContext {
    public final Object target;


    public AnalyticsDelegate(MeasurementService service) {
        this.target = service;
    }


    @Override
    public void onEvent(String appId, String eventName, Bundle bundle) {
        // A null or empty app id drops the event and posts nothing. The error is logged only when
        // the service has a container.
        if (TextUtils.isEmpty(appId)) {
            ServiceContainer serviceContainer = ((MeasurementService) this.target).container;
            if (serviceContainer != null) {
                serviceContainer.logger().error.log("AppId not known when logging event", "_err");
                return;
            }
            return;
        }
        ((MeasurementService) this.target).scheduler().post(new AppEventTask(this, appId, bundle));
    }

    @Override
    public void onNetworkResult(String name, int status, Throwable error, byte[] response, Map headers) {
        ((MeasurementService) this.target).handleNetworkResult(name, status, error, response, headers);
    }

    public void start() {
        ((ServiceContainer) this.target).scheduler().start();
    }

    public void stop() {
        ((ServiceContainer) this.target).scheduler().stop();
    }


    public AnalyticsDelegate(ServiceContainer target) {
        // A null container throws NullPointerException here, at construction.
        Objects.requireNonNull(target, "null reference");
        this.target = target;
    }

    @Override
    @Pure
    public Scheduler scheduler() {
        throw null;
    }

    @Override
    @Pure
    public Logger logger() {
        throw null;
    }

    @Override
    @Pure
    public Clock clock() {
        throw null;
    }

    @Override
    @Pure
    public ServiceConfig config() {
        throw null;
    }

    @Override
    @Pure
    public Context context() {
        throw null;
    }
}
