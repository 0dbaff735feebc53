/*
 * Queue entry that pairs a listener with a time in milliseconds, both set once in the constructor.
 */
package app.core;

public class TimedListenerWrapper implements ListenerQueue.Entry {
  public final TimedListenerWrapper.Listener listener;
  public final long timeMillis;

  public TimedListenerWrapper(Listener listener, long timeMillis) {
    this.timeMillis = timeMillis;
    this.listener = listener;
  }

  public interface Listener {
  }
}
