/*
 * Finishes connecting an IPC connection under the connection's lock. It fails on a null binder or
 * a messenger error, and otherwise sets state 2 and schedules a ConnectionTask.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectedRunnable implements Runnable {

  public final IpcConnection owner;

  public final IBinder binder;

  public ServiceConnectedRunnable(IpcConnection body, IBinder iBinder) {
    owner = body;
    binder = iBinder;
  }

  @Override
  public final void run() {
    IpcConnection body = owner;
    IBinder iBinder = binder;
    synchronized (body) {
      // Both failure paths call fail with code 0 and return before the state changes.
      if (iBinder == null) {
        body.fail(0, "Null service connection");
        return;
      }

      try {
        body.messenger = new MessengerWrapper(iBinder);
      } catch (RemoteException e) {
        body.fail(0, e.getMessage());
        return;
      }

      body.state = 2;
      body.client.executor.execute(
          new ConnectionTask(
              body,
              0));
    }
  }
}
