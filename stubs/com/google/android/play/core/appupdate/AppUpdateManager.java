// Stand-in for the update manager of com.google.android.play:app-update (not served here): the
// help screen asks it whether the store has a newer version. Only the member the app calls.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();
}
