/*
 * Builds the delegate from the service's container and also keeps the service in its own field; a
 * service whose container is null throws at construction.
 */
package app.core;

public class ServiceAnalyticsDelegate extends AnalyticsDelegate {
    public final MeasurementService measurementService;

    public ServiceAnalyticsDelegate(MeasurementService service) {
        super(service.container);
        this.measurementService = service;
    }
}
