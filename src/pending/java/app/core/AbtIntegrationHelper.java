/*
 * Syncs a list of experiments into analytics conditional user properties under one origin.
 * replaceProperties turns each map into an ExperimentInfo and clears active properties whose name
 * is no longer listed. It then hands only the experiments not yet active to setUserProperties,
 * which evicts the oldest properties when the per-origin limit is reached. Every analytics call
 * goes through the provider, so ensureAnalyticsAvailable must pass before the other methods are
 * used.
 */
package app.core;

import android.text.TextUtils;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AbtIntegrationHelper {
    public final ValueProvider2<AnalyticsBridge> analytics;
    /**
     * Per-origin property limit, fetched from analytics on the first setUserProperties call and
     * reused afterwards.
     */
    public Integer cachedLimit;
    public final String origin;

    public AbtIntegrationHelper(ValueProvider2 analytics, String origin) {
        this.analytics = analytics;
        this.origin = origin;
        this.cachedLimit = null;
    }

    /**
     * Throws AbtException when the provider yields no analytics instance.
     */
    public final void ensureAnalyticsAvailable() throws AbtException {
        if (this.analytics.get() != null) {
            return;
        }
        throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
    }

    public final List<AnalyticsBridge.UserProperty> getActiveProperties() {
        return this.analytics.get().getUserProperties(this.origin, "");
    }

    public final void clearProperties(Collection<AnalyticsBridge.UserProperty> collection) {
        for (AnalyticsBridge.UserProperty property : collection) {
            this.analytics.get().clearConditionalUserProperty(property.name, null, null);
        }
    }

    public final void setUserProperties(List<ExperimentInfo> list) {
        int intValue;
        // Seeded with the currently active properties in the order analytics returns them, and the
        // head is treated as the oldest.
        ArrayDeque arrayDeque = new ArrayDeque(getActiveProperties());
        if (this.cachedLimit == null) {
            this.cachedLimit = Integer.valueOf(this.analytics.get().getMaxUserProperties(this.origin));
        }
        intValue = this.cachedLimit.intValue();
        // Example: with a limit of 3 and active [a, b, c], adding d clears a and adding e then
        // clears b, leaving [c, d, e].
        for (ExperimentInfo experiment : list) {
            // Drop the oldest properties until there is room for a new one.
            while (arrayDeque.size() >= intValue) {
                this.analytics.get().clearConditionalUserProperty(((AnalyticsBridge.UserProperty) arrayDeque.pollFirst()).name, null, null);
            }
            String str = this.origin;
            Objects.requireNonNull(experiment);
            AnalyticsBridge.UserProperty property = new AnalyticsBridge.UserProperty();
            property.origin = str;
            property.creationTimestamp = experiment.startTime.getTime();
            property.name = experiment.experimentId;
            property.value = experiment.variantId;
            // An empty trigger event name is stored as null rather than as an empty string.
            property.triggerEventName = !TextUtils.isEmpty(experiment.triggerEventName) ? experiment.triggerEventName : null;
            property.triggerTimeout = experiment.triggerTimeout;
            property.timeToLive = experiment.timeToLive;
            this.analytics.get().setUserProperty(property);
            // Queued at the tail so later evictions in this same loop can remove it too.
            arrayDeque.offer(property);
        }
    }

    public void replaceProperties(List<Map<String, String>> list) throws AbtException {
        ensureAnalyticsAvailable();
        ArrayList arrayList = new ArrayList();
        for (Map<String, String> map : list) {
            arrayList.add(ExperimentInfo.fromMap(map));
        }
        // An empty experiment list means every active property under this origin is cleared.
        if (arrayList.isEmpty()) {
            ensureAnalyticsAvailable();
            clearProperties(getActiveProperties());
            return;
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            hashSet.add(((ExperimentInfo) it.next()).experimentId);
        }
        List<AnalyticsBridge.UserProperty> activeProperties = getActiveProperties();
        HashSet hashSet2 = new HashSet();
        for (AnalyticsBridge.UserProperty property : activeProperties) {
            hashSet2.add(property.name);
        }
        ArrayList<AnalyticsBridge.UserProperty> arrayList2 = new ArrayList<>();
        for (AnalyticsBridge.UserProperty property2 : activeProperties) {
            if (!hashSet.contains(property2.name)) {
                arrayList2.add(property2);
            }
        }
        // Stale properties are cleared before new ones are set, so setUserProperties reads the
        // reduced active list and fewer kept experiments are evicted to make room.
        clearProperties(arrayList2);
        ArrayList<ExperimentInfo> arrayList3 = new ArrayList<>();
        for (ExperimentInfo experiment : (ArrayList<ExperimentInfo>) arrayList) {
            // Experiments already active by id are skipped and keep their existing property
            // values.
            if (!hashSet2.contains(experiment.experimentId)) {
                arrayList3.add(experiment);
            }
        }
        setUserProperties(arrayList3);
    }
}
