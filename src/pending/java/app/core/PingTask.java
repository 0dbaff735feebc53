package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Sends a ping message on the connection's event thread, then arms a pong timeout on the timer
 * executor, replacing any earlier one with a fresh delay of pongTimeoutMillis.
 */
public class PingTask implements Runnable {
    public final PusherConnection.PingTimer connection;

    public PingTask(PusherConnection.PingTimer timer) {
        this.connection = timer;
    }

    @Override
    public void run() {
        PusherConnection.log.fine("Sending ping");
        PusherConnection pusherConnection = this.connection.outer;
        pusherConnection.factory.runOnEventThread(new PusherConnection.SendMessage(pusherConnection, "{\"event\": \"pusher:ping\"}"));
        PusherConnection.PingTimer timer = this.connection;
        // Holding the timer's lock keeps the cancel and the reschedule together for other code
        // that synchronizes on the timer. cancel(false) lets a timeout that is already running
        // finish.
        synchronized (timer) {
            Future<?> future = timer.pongTimeout;
            if (future != null) {
                future.cancel(false);
            }
            PusherConnection.PingTimer timer2 = this.connection;
            timer2.pongTimeout = timer2.outer.factory.getTimers().schedule(new PongTimeoutTask(timer), this.connection.pongTimeoutMillis, TimeUnit.MILLISECONDS);
        }
    }
}
