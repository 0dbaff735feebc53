/*
 * Packs many small deferred jobs into one Runnable. The constructor only stores the inputs, and
 * each case in run casts owner and argument to its own types. A mismatched type and pair therefore
 * fails with ClassCastException only when run executes. The cases range from tagging views and
 * scheduling work on the main thread to completing tasks, publishing a loaded drawable and
 * forwarding to other components.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.we.weshare.feedback.FeedbackSheetFragment;

import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.view.instruction.InstructionStep;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.BlockingQueue;

import org.acra.sender.SendingConductor;
import org.otwebrtc.EglRenderer;

// Runs one of several deferred actions; type selects the action, owner and argument are its inputs.
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object argument;

    public TaskRunnable(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        int index = 0;
        switch (type) {
            case 0:
                androidx.constraintlayout.motion.widget.c tagOwner = (androidx.constraintlayout.motion.widget.c) this.owner;
                View[] views = (View[]) this.argument;
                // A tag id of -1 means that id is skipped. When p is set, each view gets a
                // nanosecond timestamp, and when q is set, that tag is cleared.
                if (tagOwner.p != -1) {
                    for (View view : views) {
                        view.setTag(tagOwner.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagOwner.q != -1) {
                    int length = views.length;
                    while (index < length) {
                        views[index].setTag(tagOwner.q, null);
                        index++;
                    }
                    return;
                }
                return;
            case 1:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.owner;
                Context context = (Context) this.argument;
                Objects.requireNonNull(initializer);
                // API 28 and later get their handler from the helper; earlier versions use a plain
                // Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the task runs 5000 to
                // 5999 ms later; for example, a draw of 250 gives 5250 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTask(context, 0), delay + 5000);
                return;
            case 2:
                // Cases 2, 4, 13, 14, 15 and the default each pass owner and argument to a static
                // method of the owner's class.
                bo.app.p3.c((bo.app.p3) this.owner, (List) this.argument);
                return;
            case 3:
                DrawableLoader loader = (DrawableLoader) this.owner;
                BitmapDrawable drawable = (BitmapDrawable) this.argument;
                String tag = DrawableLoader.TAG;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                Intrinsics.checkNotNullParameter(drawable, "$drawable");
                // The drawable is cached before any listener runs, so a listener that reads the
                // cache finds it.
                loader.cache.put(loader.key, drawable);
                // Listeners are notified and then cleared while the loader's lock is held, so each
                // one registered before this point is told once and then removed.
                synchronized (loader) {
                    Iterator<DrawableLoader.Listener> it = loader.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onDrawableLoaded(drawable);
                    }
                    loader.listeners.clear();
                }
                return;
            case 4:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.owner, (JobParameters) this.argument);
                return;
            case 5:
                OptionalProvider optionalProvider = (OptionalProvider) this.owner;
                ComponentProvider provider = (ComponentProvider) this.argument;
                // A provider can be set only once. A later call finds the delegate already
                // replaced and throws.
                if (optionalProvider.delegate != EmptyProviders.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler pendingHandler;
                // The handler and the delegate are swapped under the lock, and the old handler
                // runs after the lock is released.
                synchronized (optionalProvider) {
                    pendingHandler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                pendingHandler.handle(provider);
                return;
            case 6:
                // The entry's key is the subscriber that receives the event.
                Map.Entry entry = (Map.Entry) this.owner;
                PublishedEvent event = (PublishedEvent) this.argument;
                ((EventSubscriber) entry.getKey()).handle(event);
                return;
            case 7:
                TaskExecutors.Worker worker = (TaskExecutors.Worker) this.owner;
                BlockingQueue<Runnable> queue = TaskExecutors.QUEUE;
                Objects.requireNonNull(worker);
                throw null;
            case 8:
                BitmapSource bitmapSource = (BitmapSource) this.owner;
                ErrorListener completion = (ErrorListener) this.argument;
                Objects.requireNonNull(bitmapSource);
                // An exception from loading completes the task with that error instead of leaving
                // run.
                try {
                    Bitmap bitmap = bitmapSource.loadBitmap();
                    completion.task.setResult(bitmap);
                } catch (Exception e) {
                    completion.task.setException(e);
                }
                return;
            case 9:
                PerfPreferences perfPreferences = (PerfPreferences) this.owner;
                Context prefsContext = (Context) this.argument;
                // The preferences are opened only once, and only when a context is given; a null
                // context leaves them unset for a later call.
                if (perfPreferences.sharedPreferences == null && prefsContext != null) {
                    perfPreferences.sharedPreferences = prefsContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            case 10:
                GaugeCollector collector = (GaugeCollector) this.owner;
                PerfTimer timer = (PerfTimer) this.argument;
                AppLogger logger = GaugeCollector.LOGGER;
                GaugeReading reading = collector.collect(timer);
                // A null reading is dropped and not stored.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;
            case 11:
                TraceHost traceHost = (TraceHost) this.owner;
                ValuePair pair = (ValuePair) this.argument;
                AppLogger traceLogger = TraceHost.LOGGER;
                Objects.requireNonNull(traceHost);
                traceHost.update(pair.first, pair.second);
                return;
            case 12:
                ViewGroup parent = (ViewGroup) this.owner;
                FeedbackSheetFragment fragment = (FeedbackSheetFragment) this.argument;
                FeedbackSheetFragment.Companion companion = FeedbackSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(parent, "$parent");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // -1 is MATCH_PARENT, so the parent fills its container, and the follow-up task
                // for the fragment runs 550 ms later.
                parent.getLayoutParams().height = -1;
                parent.requestLayout();
                parent.postDelayed(new ObjectTask(fragment, 7), 550L);
                return;
            case 13:
                LegacyPresenter.onOrderLoaded((LegacyPresenter) this.owner, (GetOrderResponse) this.argument);
                return;
            case 14:
                PusherManager.showInstructionStep((PusherManager) this.owner, (InstructionStep) this.argument);
                return;
            case 15:
                SendingConductor.a((SendingConductor) this.owner, (String) this.argument);
                return;
            default:
                // Any type not listed above, including negative values, ends up here.
                EglRenderer.e((EglRenderer) this.owner, (Looper) this.argument);
                return;
        }
    }
}
