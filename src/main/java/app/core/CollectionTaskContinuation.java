/*
 * Chains onto a Play Services task and ignores that task's result. It returns Tasks.whenAll over a
 * fresh ArrayList copy of the held collection, so the new task finishes once every collected task
 * has finished.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionTaskContinuation implements Continuation {
    public final Collection tasks;

    public CollectionTaskContinuation(Collection collection) {
        this.tasks = collection;
    }

    @Override
    public final Object then(Task task) throws Exception {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.tasks);
        return Tasks.whenAll(arrayList);
    }
}
