/*
 * Runs one of two deferred jobs chosen by kind, which each constructor fixes. Kind 0 passes an
 * Appboy instance, a string and a flag to Appboy.s. Kind 1 records a marker in Firebase
 * Messaging's shared preferences, then installs or removes the Play services package as the
 * notification delegate. Kind 1 completes its TaskCompletionSource on every path, including early
 * returns and exceptions.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.appboy.Appboy;

/**
 * Kinds 0 and 1 of the deferred tasks; kind 7 (the processing screen's front side) is in
 * src/main/java/app/core/DeferredTask.java.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    /**
     * For kind 1, true installs the delegate and false removes it.
     */
    public final boolean flag;
    public final Object second;

    public DeferredTask(Context context, boolean enable, TaskCompletionSource completionSource) {
        this.kind = 1;
        this.first = context;
        this.flag = enable;
        this.second = completionSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Appboy.s((Appboy) this.first, (String) this.second, this.flag);
                return;
            default:
                Context context = (Context) this.first;
                boolean enable = this.flag;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                try {
                    boolean callerIsApp = true;
                    // Outside a binder call getCallingUid returns this process's own UID, so
                    // direct calls pass; calls from a foreign UID return with no change.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        callerIsApp = false;
                    }
                    if (!callerIsApp) {
                        context.getPackageName();
                        return;
                    }
                    // Falls back to the given context when no application context is available.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    // Mode 0 is MODE_PRIVATE. Because apply writes asynchronously, the marker may
                    // not be on disk yet when the task completes.
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    if (enable) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                        return;
                    } else if (!"com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        return;
                    } else {
                        notificationManager.setNotificationDelegate(null);
                        return;
                    }
                } finally {
                    // Waiters on the task are released with a null result whether the delegate
                    // changed, the caller was rejected or an exception escaped.
                    taskCompletionSource.setResult(null);
                }
        }
    }

    public DeferredTask(Appboy appboy, String value, boolean enable) {
        this.kind = 0;
        this.first = appboy;
        this.second = value;
        this.flag = enable;
    }
}
