package app.core;

import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionHost host;
    public final int action;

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
        if (action == 1) {
            DamageViewModel damageViewModel = binding.viewModel;
            if (damageViewModel != null) {
                if (damageViewModel.isNativeDamageReportingEnabled.toggle.isEnabled()) {
                    TrackingService.Defaults.track(damageViewModel.trackingService, AnalyticsEvents.ReportDamageTap.INSTANCE, AnalyticsKeys.ReportDamageList.INSTANCE, null, 4, null);
                    List<ItemGroup> groups = (List<ItemGroup>) damageViewModel.damages.getValue();
                    HashMap hashMap = null;
                    if (groups != null) {
                        hashMap = new HashMap();
                        for (ItemGroup itemGroup : groups) {
                            hashMap.put(itemGroup.area, itemGroup.items.isEmpty() ? "-" : String.valueOf(itemGroup.items.size()));
                        }
                    }
                    if (hashMap == null) {
                        hashMap = new HashMap();
                    }
                    EventLiveData messages = damageViewModel.messages;
                    CollectDamageResult collectDamageResult = damageViewModel.damageReport;
                    if (collectDamageResult != null) {
                        messages.postEvent(new DamageEvent.OpenAreaSelection(hashMap, collectDamageResult));
                        return;
                    } else {
                        KotlinChecks.throwUninitializedProperty("reportData");
                        throw null;
                    }
                }
                DamageReportUseCase useCase = damageViewModel.damageReportUseCase;
                RxObservable currentUser = useCase.accountService.currentUser().distinctUntilChanged();
                KotlinChecks.checkExpressionValueIsNotNull(currentUser, "accountService.currentUs\u2026ls.distinctUntilChanged()");
                RxObservable journey = useCase.journeyBus.journeyObservable().distinctUntilChanged();
                KotlinChecks.checkExpressionValueIsNotNull(journey, "journeyBus.journeyObserv\u2026().distinctUntilChanged()");
                RxObservable combined = RxObservable.combineLatest(currentUser, journey, KotlinChecks.pairCombiner);
                KotlinChecks.checkNotNullExpressionValue(combined, "Observable.combineLatest\u2026> { t1, t2 -> t1 to t2 })");
                RxSingle single = combined.map(new IndexedFunction(useCase, 6)).firstOrError();
                KotlinChecks.checkExpressionValueIsNotNull(single, "Observables.combineLates\u2026\n        }.firstOrError()");
                damageViewModel.addDisposable(ObservableBuilder.subscribeBy(single, new ThrowableLogAction(damageViewModel), new ClearSelectionAction(damageViewModel)));
            }
        } else if (action == 2) {
            DamageViewModel damageViewModel2 = binding.viewModel;
            if (damageViewModel2 != null) {
                TrackingService.Defaults.track(damageViewModel2.trackingService, AnalyticsEvents.CallCucaTap.INSTANCE, AnalyticsKeys.ReportDamageList.INSTANCE, null, 4, null);
                damageViewModel2.callCustomerSupport.run();
            }
        }
    }
}
