/*
 * Service that passes its own lifecycle callbacks to a dispatcher, so observers can follow it as a
 * LifecycleOwner. Each callback hands the matching event to the dispatcher, and the lifecycle
 * returned comes from that same dispatcher.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ServiceLifecycleDispatcher;

public class LifecycleService extends Service implements LifecycleOwner {
    public final ServiceLifecycleDispatcher dispatcher = new ServiceLifecycleDispatcher(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.dispatcher.a;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding sends the same start event as starting does, so a service that is only bound
        // still reaches the started state.
        this.dispatcher.a(Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        this.dispatcher.a(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ServiceLifecycleDispatcher dispatcher = this.dispatcher;
        // Stop is sent before destroy, so observers see the states in order.
        dispatcher.a(Lifecycle.Event.ON_STOP);
        dispatcher.a(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int i) {
        this.dispatcher.a(Lifecycle.Event.ON_START);
        super.onStart(intent, i);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        return super.onStartCommand(intent, i, i2);
    }
}
