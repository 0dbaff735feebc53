/*
 * Runs one of many unrelated deferred actions, picked by caseId, against a single untyped target
 * that each case casts to the type it expects. Most cases just forward to a method on the target
 * or to a static helper of its class. A few do their work inline: they check and replay a stored
 * hover-exit event, publish new component state, update a pending flag, or assemble a start-up
 * timing metric. The id and the target type must match. A mismatch is not caught when the object
 * is built; it throws ClassCastException only when run() executes.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;

import com.adyen.checkout.core.exception.ComponentException;
import com.adyen.checkout.core.log.Logger;
import com.appboy.ui.AppboyContentCardsFragment;
import com.appboy.ui.AppboyFeedFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel;

import de.dallavex.auto.sdk.defaults.legacy.WaitDefaultView;
import de.dallavex.auto.ui.FragmentHolderActivity;
import de.dallavex.auto.ui.camera.CameraFragment;
import de.dallavex.auto.ui.drawer.fragments.LanguageFragment;
import de.dallavex.auto.ui.select.document.SelectDocumentFragment;
import de.dallavex.auto.ui.select.residence.interfaces.ISelectResidencePresenter;
import de.dallavex.auto.ui.video.StartSdkFragment;
import de.dallavex.auto.ui.waits.WaitLoadOrderDataFragment;
import de.dallavex.ocr.norrilin.ui.failure.ProcessingFailureFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.acra.builder.ReportExecutor;
import org.acra.util.ProcessFinisher;

/**
 * Runs one of several deferred actions on the target, selected by {@code caseId}. Case 19 (the
 * processing screen's worker) is in src/main/java/app/core/DispatchRunnable4.java.
 */
public final class DispatchRunnable4 implements Runnable {
    public final int caseId;
    public final Object target;


    public DispatchRunnable4(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {

        // Used only by case 5. Starting at false makes false that case's default result.
        boolean z = false;
        switch (this.caseId) {
            case 0:
                ((Toolbar) this.target).o();
                return;
            case 1: {
                AndroidComposeView composeView = (AndroidComposeView) this.target;
                Class<?> reflectedClass = AndroidComposeView.H0;
                Intrinsics.h(composeView, "this$0");
                composeView.D0 = false;
                MotionEvent hoverExitEvent = composeView.y0;
                Intrinsics.f(hoverExitEvent);
                // The stored event must still be a hover exit. Any other masked action aborts with
                // IllegalStateException before N is reached, after D0 has already been set to
                // false.
                if (hoverExitEvent.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                composeView.N(hoverExitEvent);
                return;
            }
            case 2: {
                ComponentController controller = (ComponentController) this.target;
                String tag = ComponentController.TAG;
                Objects.requireNonNull(controller);
                // If createState throws, the error is logged under the controller's tag and passed
                // to notifyError, wrapped in a ComponentException, rather than rethrown from
                // run().
                try {
                    controller.stateData.m(controller.createState());
                } catch (Exception e) {
                    Logger.e(ComponentController.TAG, "notifyStateChanged - error:" + e.getMessage());
                    controller.notifyError(new ComponentException("Unexpected error", e));
                }
                return;
            }
            case 3:
                AppboyContentCardsFragment.r((AppboyContentCardsFragment) this.target);
                return;
            case 4:
                AppboyFeedFragment.r((AppboyFeedFragment) this.target);
                return;
            case 5: {
                PendingFlag pendingFlag = (PendingFlag) this.target;
                // pending stays true only when it was true and blocked is false. For example,
                // pending=true with blocked=true becomes false, and a false pending always stays
                // false.
                boolean wasPending = pendingFlag.pending;
                if (wasPending && !pendingFlag.blocked) {
                    z = true;
                }
                pendingFlag.pending = z;
                return;
            }
            case 6:
                if (((FirebaseMessaging) this.target).g.b()) {
                    ((FirebaseMessaging) this.target).i();
                    return;
                }
                return;
            case 7: {
                ActionHandler.Request request = (ActionHandler.Request) this.target;
                request.intent.getAction();
                request.finish();
                return;
            }
            case 8: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                AppStartTrace sharedInstance = AppStartTrace.m;
                Objects.requireNonNull(appStartTrace);
                TraceMetric.b firstDrawBuilder = TraceMetric.W();
                firstDrawBuilder.r();
                // The parent metric "_as" pairs field f with i. The three children built below
                // pair f with g ("_astui"), g with h ("_astfd") and h with i ("_asti"), so
                // together they walk the chain f, g, h, i in order.
                TraceMetric.E(firstDrawBuilder.b, "_as");
                firstDrawBuilder.v(appStartTrace.f.a);
                firstDrawBuilder.w(appStartTrace.f.b(appStartTrace.i));
                // Sized for exactly the three child metrics added below.
                ArrayList arrayList = new ArrayList(3);
                TraceMetric.b onDrawBuilder = TraceMetric.W();
                onDrawBuilder.r();
                TraceMetric.E(onDrawBuilder.b, "_astui");
                onDrawBuilder.v(appStartTrace.f.a);
                onDrawBuilder.w(appStartTrace.f.b(appStartTrace.g));
                arrayList.add((TraceMetric) onDrawBuilder.p());
                TraceMetric.b layoutBuilder = TraceMetric.W();
                layoutBuilder.r();
                TraceMetric.E(layoutBuilder.b, "_astfd");
                layoutBuilder.v(appStartTrace.g.a);
                layoutBuilder.w(appStartTrace.g.b(appStartTrace.h));
                arrayList.add((TraceMetric) layoutBuilder.p());
                TraceMetric.b foregroundBuilder = TraceMetric.W();
                foregroundBuilder.r();
                TraceMetric.E(foregroundBuilder.b, "_asti");
                foregroundBuilder.v(appStartTrace.h.a);
                foregroundBuilder.w(appStartTrace.h.b(appStartTrace.i));
                arrayList.add((TraceMetric) foregroundBuilder.p());
                firstDrawBuilder.r();
                // The children are attached only after all three are built, and the session taken
                // from j is attached after that.
                TraceMetric.H(firstDrawBuilder.b, arrayList);
                PerfSessionProto build = appStartTrace.j.a();
                firstDrawBuilder.r();
                TraceMetric.J(firstDrawBuilder.b, build);
                MetricTransport transport = appStartTrace.b;
                TraceMetric metric = (TraceMetric) firstDrawBuilder.p();
                ApplicationProcessState state = ApplicationProcessState.FOREGROUND_BACKGROUND;
                // The finished metric is not sent here; it is wrapped with FOREGROUND_BACKGROUND
                // in a DeferredTask of kind 4 and given to the transport's executor.
                transport.executor.execute(new DeferredTask(transport, metric, state, 4));
                return;
            }
            case 9: {
                RedeemPromoViewModel viewModel = (RedeemPromoViewModel) this.target;
                Intrinsics.h(viewModel, "this$0");
                viewModel.completionEvent.m(Signal.INSTANCE);
                return;
            }
            // Cases 10 to 17 each pass the target to a static helper on its own class, or call a
            // single method on it.
            case 10:
                WaitDefaultView.TimedTask.a((WaitDefaultView.TimedTask) this.target);
                return;
            case 11:
                ((FragmentHolderActivity) this.target).onBackPressed();
                return;
            case 12:
                CameraFragment.r((CameraFragment) this.target);
                return;
            case 13:
                LanguageFragment.r((LanguageFragment) this.target);
                return;
            case 14:
                SelectDocumentFragment.r((SelectDocumentFragment) this.target);
                return;
            case 15:
                ((ISelectResidencePresenter) this.target).onContinueClick();
                return;
            case 16:
                StartSdkFragment.q((StartSdkFragment) this.target);
                return;
            case 17:
                WaitLoadOrderDataFragment.x((WaitLoadOrderDataFragment) this.target);
                return;
            case 18:
                ((ProcessingFailureFragment) this.target).onCancel();
                return;
            case 20:
                ReportExecutor.a((ReportExecutor) this.target);
                return;
            // Any id without its own case, including 19 or 21, ends up here, so the target must be
            // an Activity.
            default:
                ProcessFinisher.a((Activity) this.target);
                return;
        }
    }
}
