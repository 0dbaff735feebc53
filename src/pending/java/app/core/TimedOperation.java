/*
 * A task that, when run, writes one frame through a shared connection's writer. It holds the
 * writer's lock for the whole step, so writes from other tasks that lock the same writer cannot
 * interleave. An optional stopwatch is started just before the write, and an IOException ends the
 * task quietly.
 */
package app.core;

import java.io.IOException;

public class TimedOperation extends ThreadedTask {
  public final SharedConnection instance;
  
  public final boolean isWriteLock;
  
  public final int lockCount;
  
  public final int lockIndex;
  
  public final Stopwatch timer;
  
  public TimedOperation(SharedConnection paramSharedConnection, String paramString, Object[] paramArrayOfObject, boolean paramBoolean, int paramInt1, int paramInt2, Stopwatch paramStopwatch) {
    super(paramString, paramArrayOfObject);
    this.instance = paramSharedConnection;
    this.isWriteLock = paramBoolean;
    this.lockIndex = paramInt1;
    this.lockCount = paramInt2;
    this.timer = paramStopwatch;
  }
  
  @Override
  public void runTask() {
    try {
      synchronized (this.instance.writer) {
        if (this.timer != null) {
          // a stopwatch may only be started once
          if (this.timer.startNanos != -1L)
            throw new IllegalStateException(); 
          // The timestamp is taken inside the lock, right before the frame is written, so it
          // excludes any wait for the lock.
          this.timer.startNanos = System.nanoTime();
        } 
        // The lock flag, index and count are passed through unchanged from the constructor.
        this.instance.writer.writeFrame(this.isWriteLock, this.lockIndex, this.lockCount);
      } 
      return;
    } catch (IOException iOException) {
      return;
    } 
  }
}
