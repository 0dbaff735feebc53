/*
 * Holds a current Snapshot, a backup and a history list. The copy constructor keeps the given
 * snapshot as current and a clone of it as backup. clone clones current and each history entry, so
 * the copy's backup is cloned from the cloned current, not from this backup.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class StateSnapshot {
    public Snapshot backup;
    public Snapshot current;
    public final List history;

    public StateSnapshot() {
        this.current = new Snapshot("", 0L, null);
        this.backup = new Snapshot("", 0L, null);
        this.history = new ArrayList();
    }

    public StateSnapshot(Snapshot snapshot) {
        this.current = snapshot;
        this.backup = snapshot.clone();
        this.history = new ArrayList();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        StateSnapshot stateSnapshot = new StateSnapshot(this.current.clone());
        for (Snapshot snapshot : (List<Snapshot>) this.history) {
            stateSnapshot.history.add(snapshot.clone());
        }
        return stateSnapshot;
    }
}
