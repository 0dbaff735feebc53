// Stand-in for com.google.android.play:app-update's factory (not served here). No store is
// reachable from this build, so its manager always answers: no update available (1).
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return () -> Tasks.forResult(new AppUpdateInfo(1));
    }
}
