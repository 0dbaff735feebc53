/*
 * Hands schedulable work to execution listeners in two groups. It fetches up to a limited count of
 * eligible specs and up to 200 of all schedulable specs, and marks the limited batch as scheduled
 * at the current time. Listeners with limited slots then receive the limited batch, and the other
 * listeners receive the larger list. With no listeners, nothing is read or marked.
 */
package app.core;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public class WorkSchedulers {
    public static final String TAG;

    static {
        TAG = WorkLogger.tag("Schedulers");
    }

    public static void schedule(androidx.work.a configuration, WorkDatabase database, List<ExecutionListener> listeners) {
        if (listeners != null && listeners.size() != 0) {
            WorkSpecStore store = database.q();
            database.c();
            List<WorkSpec> eligible;
            List<WorkSpec> allEligible;
            try {
                // API 23 only gets half of the scheduler limit
                int limit = Build.VERSION.SDK_INT == 23 ? configuration.h / 2 : configuration.h;
                WorkSpecRepository repository = (WorkSpecRepository) store;
                // e.g. a configuration.h of 21 gives a limit of 10 on API 23, since integer
                // division rounds down, and 21 elsewhere.
                eligible = repository.getSchedulableWork(limit);
                allEligible = repository.getAllSchedulableWork(200);
                if (((ArrayList) eligible).size() > 0) {
                    // The timestamp is taken once, so every spec in the batch is marked with the
                    // same time.
                    long now = System.currentTimeMillis();
                    for (WorkSpec workSpec : (ArrayList<WorkSpec>) (ArrayList) eligible) {
                        repository.markScheduled(workSpec.id, now);
                    }
                }
                database.k();
            }
            finally {
                // g() runs in the finally, so it follows c() even when a query or mark throws,
                // while k() is reached only if every step before it succeeds.
                database.g();
            }
            ArrayList eligibleList = (ArrayList) eligible;
            if (eligibleList.size() > 0) {
                WorkSpec[] specs = (WorkSpec[]) eligibleList.toArray(new WorkSpec[eligibleList.size()]);
                for (ExecutionListener listener : listeners) {
                    // Each listener gets exactly one list: the limited batch here if it has
                    // limited slots, otherwise the larger list below.
                    if (!listener.hasLimitedSlots()) continue;
                    listener.schedule(specs);
                }
            }
            ArrayList allEligibleList = (ArrayList) allEligible;
            if (allEligibleList.size() > 0) {
                WorkSpec[] specs = (WorkSpec[]) allEligibleList.toArray(new WorkSpec[allEligibleList.size()]);
                for (ExecutionListener listener : listeners) {
                    if (listener.hasLimitedSlots()) continue;
                    listener.schedule(specs);
                }
            }
            return;
        }
    }
}
