// Stand-in for com.google.android.play:app-update's update info (not served here). The
// availability codes are the library's: 1 no update, 2 update available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
