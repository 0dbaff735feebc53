/*
 * Runnable whose behaviour is chosen by kind, forming a chain that requests a bundled byte array
 * for an event and delivers it to a BundleReceiver. Kind 1, built by the first constructor, checks
 * service availability and either sends an empty array back at once or enqueues a kind-2 task on
 * the ServiceController. Kind 2, handled by the default branch, asks the binder for the bundle and
 * hands the result to the receiver. Kind 0 queues a ReferenceFetchTask with freshly built
 * metadata.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleTask implements Runnable {

	public final int kind;
	public final Object target, payload, extra;
	public final String packageName;

	public BundleTask(AppMeasurementDynamiteService target, BundleReceiver payload, EventData extra, String packageName) {
		kind = 1;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
		this.packageName = packageName;
	}

	/**
	 * Used for kinds 0 and 2; for kind 2, payload holds the event and extra holds the receiver.
	 */
	public BundleTask(ScheduledBase target, Object payload, String packageName, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.packageName = packageName;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				ServiceController m = ((ServiceContainer) ((ResultReceiver) target).container).getServiceController();
				AtomicReference str = (AtomicReference) payload;
				String pkg = packageName, extra_str = (String) extra;
				m.ensureWorkerThread();
				m.ensureInitialized();
				ServiceMetadata metadata = m.buildMetadata(false);
				m.enqueue(new ReferenceFetchTask(m, str, pkg, extra_str, metadata));
				break;
			case 1:
				AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
				ServiceController controller = service.a.getServiceController();
				BundleReceiver receiver = (BundleReceiver) payload;
				EventData event = (EventData) extra;
				String name = packageName;
				controller.ensureWorkerThread();
				controller.ensureInitialized();
				ResultDispatcher dispatcher = ((ServiceContainer) controller.container).getResultDispatcher();
				// bundling needs an available and recent enough Google Play services
				if (PlayServicesChecker.instance.checkAvailability(((ServiceContainer) dispatcher.container).context, 12451000) != 0) {
					((ServiceContainer) controller.container).getLogger().warning
							.log("Not bundling data. Service unavailable or out of date");
					((ServiceContainer) controller.container).getResultDispatcher().sendBytes(receiver, new byte[0]);
				} else {
					// The event becomes payload and the receiver becomes extra, matching the casts
					// in the default branch.
					controller.enqueue(new BundleTask(controller, event, name, receiver, 2));
				}
				break;
			default:
				ServiceController ap = (ServiceController) target;
				// Stays null when the binder is absent or the call throws, so the receiver then
				// gets null rather than an empty array.
				byte[] arr = null;
				try {
					try {
						ServiceBinder binder = ap.binder;
						if (binder == null) {
							((ServiceContainer) ap.container).getLogger().error
									.log("Discarding data. Failed to send event to service to bundle");
						} else {
							// onServiceCallDone runs only after requestBundle returns without
							// throwing.
							arr = binder.requestBundle(
									(EventData) payload,
									packageName);
							((ServiceController) target).onServiceCallDone();
						}
					} catch (RemoteException e) {
						((ServiceContainer) ((ServiceController) target).container).getLogger().error
								.logWithValue("Failed to send event to the service to bundle",
										e);
					}
				} finally {
					((ServiceContainer) ((ServiceController) target).container).getResultDispatcher().sendBytes((BundleReceiver) extra,
							arr);
				}
		}
	}
	
}
