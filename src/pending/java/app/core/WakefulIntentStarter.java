/*
 * Starts a service while holding a shared, reference-counted wake lock that is created on the
 * first call. A static lock guards both the creation and each start. Each intent is tagged with a
 * boolean extra before it is started. The wake lock is acquired with a one-minute timeout only if
 * the service started and the intent was not already tagged.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class WakefulIntentStarter {
  public static ServiceWakeLock wakeLock;
  public static final long wakeTimeoutMs = TimeUnit.MINUTES.toMillis(1);
  public static final Object lock = new Object();

  public static ComponentName startWakefulService(Context context, Intent intent) {
    synchronized (lock) {
      if (wakeLock == null) {
        wakeLock = new ServiceWakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
        synchronized (wakeLock.lock) {
          wakeLock.referenceCounted = true;
        }
      }
      // The extra marks intents that already hold the wake lock.
      boolean alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
      intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
      ComponentName component = context.startService(intent);
      // If no service matched, no lock is acquired, although the intent still carries the extra.
      if (component == null) {
        return null;
      }
      if (!alreadyWakeful) {
        wakeLock.acquire(wakeTimeoutMs);
      }
      return component;
    }
  }
}
