/*
 * Queues a CrashTask on the controller's own executor when the enabled flag is set. call() returns
 * null right away either way, so callers get no result or completion signal from it.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ConditionalTask implements Callable {

	public final boolean enabled;

	public final CrashController controller;

	public final SettingsProvider settings;

	public ConditionalTask(boolean z, CrashController controller, SettingsProvider settings) {
		this.enabled = z;
		this.controller = controller;
		this.settings = settings;
	}

	@Override
	public Object call() throws Exception {
		// When disabled, nothing is scheduled.
		if (this.enabled) {
			CrashController controller = this.controller;
			SettingsProvider settings = this.settings;
			Executor executor = controller.executor;
			CrashTask task = new CrashTask(controller, settings);
			ExecutorService executorService = TaskUtils.EXECUTOR;
			CompletionSource source = new CompletionSource<>();
			// Scheduling is asynchronous: call() returns before the CrashTask runs.
			executor.execute(new CompletionRunnable(task, source));
		}
		return null;
	}
}
