/*
 * Routes clicks from a damage-list screen binding to its view model, choosing the behavior by the
 * action number fixed at construction. Action 1 has two paths. When native reporting is on, it
 * posts an area-selection event built from per-position damage counts and the current report. When
 * it is off, it pairs the current user with the journey through RxJava and maps the first pair to
 * a DamageReport. Action 2 records a tap and dials customer support. The host must be the binding
 * implementation, since onClick casts it, and any other action number does nothing.
 */
package app.core;

import android.view.View;

import com.we.weshare.account.data.UserDetails;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionHost host;
    public final int action;

    /**
     * Marker with no methods; onClick still relies on the concrete binding behind it.
     */
    public interface ActionHost {
    }

    public ActionClickListener(ActionHost actionHost, int action) {
        this.host = actionHost;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ActionHost actionHost = this.host;
        int action = this.action;
        DamageListBinding binding = (DamageListBindingImpl) actionHost;
        Objects.requireNonNull(binding);
        // Both actions do nothing while the binding has no view model.
        if (action == 1) {
            DamageViewModel damageViewModel = binding.viewModel;
            if (damageViewModel != null) {
                if (damageViewModel.isNativeDamageReportingEnabled.invoke()) {
                    damageViewModel.trackingService.track(TrackingEvent.ReportDamageTap.INSTANCE, AnalyticsKeys.ReportDamageList.INSTANCE, java.util.Collections.emptyMap());
                    List<ItemGroup> groups = damageViewModel.damages.getValue();
                    HashMap<VehiclePosition, String> hashMap = null;
                    if (groups != null) {
                        hashMap = new HashMap<>();
                        for (ItemGroup itemGroup : groups) {
                            // Each position maps to its item count as text, or "-" for an empty
                            // group; for example, two items give "2". A later group with the same
                            // position overwrites the earlier one.
                            hashMap.put(itemGroup.getPosition(), itemGroup.getItems().isEmpty() ? "-" : String.valueOf(itemGroup.getItems().size()));
                        }
                    }
                    // With no damage list loaded, an empty map is posted rather than null.
                    if (hashMap == null) {
                        hashMap = new HashMap<>();
                    }
                    EventQueue<DamageEvent> messages = damageViewModel.getMessages();
                    CollectDamageResult collectDamageResult = damageViewModel.getDamageReport();
                    // The report must be set before this click; otherwise the thrown exception
                    // matches a Kotlin lateinit access failure.
                    if (collectDamageResult != null) {
                        messages.postEvent(new DamageEvent.OpenAreaSelection(hashMap, collectDamageResult));
                        return;
                    } else {
                        throw new kotlin.UninitializedPropertyAccessException("lateinit property reportData has not been initialized");
                    }
                }
                JourneyServices useCase = damageViewModel.getDamageReportUseCase();
                Observable<UserDetails> currentUser = useCase.getAccountService().getUserDetails().distinctUntilChanged();
                Observable<Journey> journey = useCase.getJourneyBus().journeyObservable().distinctUntilChanged();
                Observable<Pair<UserDetails, Journey>> combined = Observable.combineLatest(currentUser, journey, Pair::new);
                // firstOrError takes only the first pair after both sources have emitted, so one
                // report is built per click. If the combined stream completes without a pair, the
                // Single fails.
                Single<DamageReport> single = combined.map(new CaseFunction<Pair<UserDetails, Journey>, DamageReport>(useCase, 6)).firstOrError();
                // The view model keeps the subscription so it is disposed with it. Errors go to
                // ThrowableLogAction and success goes to ClearSelectionAction.
                damageViewModel.addDisposable(SubscribersKt.subscribeBy(single, new ThrowableLogAction(damageViewModel), new ClearSelectionAction(damageViewModel)));
            }
        } else if (action == 2) {
            DamageViewModel damageViewModel2 = binding.viewModel;
            if (damageViewModel2 != null) {
                damageViewModel2.trackingService.track(TrackingEvent.CallCucaTap.INSTANCE, AnalyticsKeys.ReportDamageList.INSTANCE, java.util.Collections.emptyMap());
                damageViewModel2.callCustomerSupport.dialCustomerSupport();
            }
        }
    }
}
