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
                if (damageViewModel.isNativeDamageReportingEnabled.invoke()) {
                    damageViewModel.trackingService.track(TrackingEvent.ReportDamageTap.INSTANCE, AnalyticsKeys.ReportDamageList.INSTANCE, java.util.Collections.emptyMap());
                    List<ItemGroup> groups = (List<ItemGroup>) damageViewModel.damages.getValue();
                    HashMap<VehiclePosition, String> hashMap = null;
                    if (groups != null) {
                        hashMap = new HashMap<>();
                        for (ItemGroup itemGroup : groups) {
                            hashMap.put(itemGroup.getPosition(), itemGroup.getItems().isEmpty() ? "-" : String.valueOf(itemGroup.getItems().size()));
                        }
                    }
                    if (hashMap == null) {
                        hashMap = new HashMap<>();
                    }
                    EventQueue<DamageEvent> messages = damageViewModel.getMessages();
                    CollectDamageResult collectDamageResult = damageViewModel.getDamageReport();
                    if (collectDamageResult != null) {
                        messages.postEvent(new DamageEvent.OpenAreaSelection(hashMap, collectDamageResult));
                        return;
                    } else {
                        throw new kotlin.UninitializedPropertyAccessException("lateinit property reportData has not been initialized");
                    }
                }
                // The e-mail report (native reporting off) waits in src/pending/java/app/core/ActionClickListener.2.java.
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
