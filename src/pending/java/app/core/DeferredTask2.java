/*
 * Runnable carrying one of two deferred calls, picked by mode from the constructor used: mode 0
 * hands the Bundle and long to ResultReceiver.handleBundle, mode 1 attaches a session to a
 * SessionController and then restarts its container's ServiceController.
 */
package app.core;

import android.os.Bundle;

public final class DeferredTask2 implements Runnable {
    /**
     * Holds the ResultReceiver in mode 0 but the SessionInfo in mode 1; owner swaps the other way.
     */
    public final Object payload;
    public final Object owner;
    public final long timestamp;
    public final int mode;
    
    public DeferredTask2(ResultReceiver transport, Bundle data, long delay) {
        this.mode = 0;
        this.payload = transport;
        this.owner = data;
        this.timestamp = delay;
    }
    
    public DeferredTask2(SessionController controller, SessionInfo session, long revision) {
        this.mode = 1;
        this.owner = controller;
        this.payload = session;
        this.timestamp = revision;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ResultReceiver) payload).handleBundle((Bundle) owner, timestamp);
                break;
                
            default:
                SessionController controller = (SessionController) owner;
                controller.attachSession((SessionInfo) payload, false, timestamp);
                
                // After attaching, pendingSession is cleared, then the service controller is
                // reset, prepared and sent a TaskCommand with code 3, in that order.
                controller.pendingSession = null;
                ServiceController controller2 = ((ServiceContainer) controller.container).getController();
                controller2.reset();
                controller2.prepare();
                controller2.submit(new TaskCommand(controller2, null, 3));
                
                break;
        }
    }
}
