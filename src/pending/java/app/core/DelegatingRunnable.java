/*
 * Packs one deferred call into a Runnable. The constructor stores a target, an argument and an
 * integer kind. run() switches on kind, casts target and argument to the types that case expects,
 * and hands the argument to the target. Each kind is a separate call: strict-mode violation
 * delivery, window layout callbacks, analytics and in-app messaging helpers, experiment reporting,
 * push token retrieval, content card collection, video session events and UI updates. A kind
 * paired with objects of the wrong types fails with ClassCastException at the cast.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.strictmode.Violation;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.appboy.events.IValueCallback;
import com.appboy.lrucache.AppboyLruImageLoader;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageImmersiveBaseView;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.SubscriberKit;

import de.dallavex.auto.sdk.defaults.IDSelectDefaultView;
import de.dallavex.auto.ui.interfaces.Screens;
import de.dallavex.auto.ui.main.LoginFragment;
import de.dallavex.auto.ui.navigator.Navigator;
import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.view.instruction.InstructionStep;
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

public final class DelegatingRunnable implements Runnable {
    /**
     * Receiver of the deferred call. Its runtime type has to match the cast in the case chosen by
     * kind.
     */
    public final Object target;
    /**
     * Value handed to the target. Its type also depends on kind.
     */
    public final Object argument;
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and any other value runs
     * the default branch.
     */
    public final int kind;

    public DelegatingRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StrictModeHandler.Policy policy = (StrictModeHandler.Policy) this.target;
                Violation violation = (Violation) this.argument;
                // Both values are passed to NullChecks.checkParameter, together with their names,
                // before the listener receives the violation.
                NullChecks.checkParameter(policy, "$policy");
                NullChecks.checkParameter(violation, "$violation");
                policy.listener.onViolation(violation);
                return;
            case 1:
                LayoutInfoTracker.ConsumerEntry consumerEntry = (LayoutInfoTracker.ConsumerEntry) this.target;
                WindowLayoutInfoData newLayoutInfo = (WindowLayoutInfoData) this.argument;
                NullChecks.checkParameter(consumerEntry, "this$0");
                NullChecks.checkParameter(newLayoutInfo, "$newLayoutInfo");
                consumerEntry.callback.accept(newLayoutInfo);
                return;
            case 2:
                // Cases 2 to 9 pass target and argument unchanged to static helpers on the listed
                // classes.
                bo.app.x.a((IEventSubscriber) this.target, this.argument);
                return;
            case 3:
                Appboy.G((Appboy) this.target, (IValueCallback) this.argument);
                return;
            case 4:
                Appboy.z((Appboy) this.target, (Intent) this.argument);
                return;
            case 5:
                Appboy.b((Appboy) this.target, (String) this.argument);
                return;
            case 6:
                Appboy.H((Appboy) this.target, (Context) this.argument);
                return;
            case 7:
                Appboy.A((Appboy) this.target, (bo.app.c2) this.argument);
                return;
            case 8:
                AppboyLruImageLoader.c.a((AppboyLruImageLoader.c) this.target, (Bitmap) this.argument);
                return;
            case 9:
                AppboyInAppMessageImmersiveBaseView.a((AppboyInAppMessageImmersiveBaseView) this.target, (View) this.argument);
                return;
            case 10:
                LazyProviderSet providerSet = (LazyProviderSet) this.target;
                ValueProvider2 valueProvider2 = (ValueProvider2) this.argument;
                // The lock on providerSet makes the null check and the add one step with respect
                // to other code that synchronizes on the same set. While values is still null, the
                // provider is queued in pendingProviders instead of being resolved. Otherwise its
                // value is fetched and added right away.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(valueProvider2);
                    } else {
                        providerSet.values.add(valueProvider2.get());
                    }
                }
                return;
            case 11:
                ExperimentReporter reporter = (ExperimentReporter) this.target;
                ExperimentPayload event = (ExperimentPayload) this.argument;
                Objects.requireNonNull(reporter);
                try {
                    event.toString();
                    AbTestingClient abTesting = reporter.abTesting;
                    // Copies the event's fields into an ExperimentInfo, turning the start time in
                    // milliseconds into a Date.
                    ExperimentInfo info = new ExperimentInfo(event.getExperimentId(), event.getVariantId(), event.getTriggerEvent(), new Date(event.getExperimentStartTimeMillis()), event.getTriggerTimeoutMillis(), event.getTimeToLiveMillis());
                    abTesting.ensureAnalyticsAvailable();
                    String[] requiredKeys = ExperimentInfo.REQUIRED_KEYS;
                    // The full map, trigger event included, is validated. A fresh map with
                    // "triggerEvent" removed then rebuilds the experiment that is added. The
                    // HashMap cast requires toStringMap to return a HashMap.
                    ExperimentInfo.validate(info.toStringMap());
                    ArrayList<ExperimentInfo> experiments = new ArrayList<>();
                    Map<String, String> experimentMap = info.toStringMap();
                    ((HashMap) experimentMap).remove("triggerEvent");
                    experiments.add(ExperimentInfo.fromMap(experimentMap));
                    abTesting.addExperiments(experiments);
                    return;
                } catch (AbtException e2) {
                    e2.getMessage();
                    return;
                }
            case 12:
                TaskScheduler.Worker worker = (TaskScheduler.Worker) this.target;
                BlockingQueue<Runnable> taskQueue = TaskScheduler.taskQueue;
                Objects.requireNonNull(worker);
                throw null;
            case 13:
                ((IntentHandler) this.target).handleIntent((Intent) this.argument);
                return;
            case 14:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                CompletionSource completionSource = (CompletionSource) this.argument;
                com.google.firebase.messaging.a defaultStore = FirebaseMessaging.m;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Both the token and any exception thrown while fetching it are delivered to
                    // the completion source's task, so the failure reaches whoever waits on the
                    // task.
                    String token = firebaseMessaging.a();
                    completionSource.task.setResult(token);
                    return;
                } catch (Exception e3) {
                    completionSource.task.setException(e3);
                    return;
                }
            case 15:
                ContentCardCollector collector = (ContentCardCollector) this.target;
                ContentCardRecord contentCardRecord = (ContentCardRecord) this.argument;
                ContentCardFilter contentCardFilter = ContentCardCollector.FILTER;
                // A null result from createItem means the record is skipped, not added.
                ContentCardItem item = collector.createItem(contentCardRecord);
                if (item != null) {
                    collector.items.add(item);
                    return;
                }
                return;
            case 16:
                ContentCardManager contentCardManager = (ContentCardManager) this.target;
                ContentCardRecord contentCardRecord2 = (ContentCardRecord) this.argument;
                ContentCardFilter contentCardFilter2 = ContentCardManager.FILTER;
                // Same pattern as case 15 for the manager's entries: a null entry is dropped.
                ContentCardEntry entry = contentCardManager.createEntry(contentCardRecord2);
                if (entry != null) {
                    contentCardManager.entries.add(entry);
                    return;
                }
                return;
            case 17:
                // Cases 17 to 23 forward video publisher, session and subscriber events to static
                // helpers on those classes.
                PublisherKit.g((PublisherKit) this.target, (OpentokError) this.argument);
                return;
            case 18:
                PublisherKit.e((PublisherKit) this.target, (Stream) this.argument);
                return;
            case 19:
                PublisherKit.a((PublisherKit) this.target, (PublisherKit.PublisherVideoStats[]) this.argument);
                return;
            case 20:
                PublisherKit.d((PublisherKit) this.target, (PublisherKit.PublisherRtcStats[]) this.argument);
                return;
            case 21:
                Session.e((Session) this.target, (String) this.argument);
                return;
            case 22:
                Session.z((Session) this.target, (OpentokError) this.argument);
                return;
            case 23:
                SubscriberKit.x((SubscriberKit) this.target, (OpentokError) this.argument);
                return;
            case 24:
                // Cases 24 to 28 forward strings, screens, instruction steps and JSON payloads to
                // static helpers on app views, fragments, the navigator and the pusher manager.
                IDSelectDefaultView.b((IDSelectDefaultView) this.target, (String) this.argument);
                return;
            case 25:
                LoginFragment.u((LoginFragment) this.target, (String) this.argument);
                return;
            case 26:
                Navigator.a((Navigator) this.target, (Screens) this.argument);
                return;
            case 27:
                PusherManager.f((PusherManager) this.target, (InstructionStep) this.argument);
                return;
            case 28:
                PusherManager.i((PusherManager) this.target, (JSONObject) this.argument);
                return;
            default:
                // The default branch covers every kind not listed above and sets the argument as
                // the status text on the fragment's field a.
                CameraFragment cameraFragment = (CameraFragment) this.target;
                cameraFragment.a.setStatusText((String) this.argument);
                return;
        }
    }
}
