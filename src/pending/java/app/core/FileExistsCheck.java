/*
 * Reports whether a crash report is waiting. An existing marker file counts as true and is deleted
 * on the way, so it counts only once. Otherwise the answer is true only when the current session
 * id exists and has a stored report.
 */
package app.core;

import java.util.concurrent.Callable;

public class FileExistsCheck implements Callable {
    public final CrashController owner;

    public FileExistsCheck(CrashController owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        CrashController crashController = owner;
        KeyValueStore store = crashController.reportingUnit;
        if (!store.fileStore.getMarkerFile().exists()) {
            String e = store.getSessionId();
            return e != null && store.reportStore.hasReport(e);
        } else {
            store.fileStore.getMarkerFile().delete();
            return true;
        }
    }
}
