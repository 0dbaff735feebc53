/*
 * Handles connection-state messages for a GmsClientBase on the given looper, choosing the action
 * by msg.what. Each message carries in arg1 the owner's disconnect count at the time it was
 * posted. If the client has disconnected since then, the message is stale: a callback proxy it
 * carries is cleared and unregistered without delivery. Live messages report connection results to
 * progressCallbacks, handle a suspension, or deliver a CallbackProxy's listener and then
 * unregister it. Codes that match nothing are logged with Log.wtf.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ConnectionHandler extends LooperHandler {
  public final GmsClientBase owner;
  
  public ConnectionHandler(GmsClientBase paramGmsClientBase, Looper paramLooper) {
    super(paramLooper);
    this.owner = paramGmsClientBase;
  }
  
  /**
   * Codes 1, 2 and 7 carry a CallbackProxy in obj that has to be released on every path. For
   * example, what = 4 returns false.
   */
  public static final boolean isMessageWithCallback(Message paramMessage) {
    int i = paramMessage.what;
    return (i == 2 || i == 1 || i == 7);
  }
  
  @Override
  public final void handleMessage(Message paramMessage) {
    // A mismatch means a disconnect happened after this message was posted.
    if (this.owner.disconnectCount.get() != paramMessage.arg1) {
      if (isMessageWithCallback(paramMessage)) {
        CallbackProxy callbackProxy = (CallbackProxy)paramMessage.obj;
        callbackProxy.clearListener();
        callbackProxy.unregister();
      } 
      return;
    } 
    int i = paramMessage.what;
    // Codes 1, 7, 4 and 5 are dropped, after releasing the proxy in obj, once the owner is no
    // longer connecting.
    if (i == 1 || i == 7 || i == 4 || i == 5) {
      if (i == 4)
        this.owner.getClass(); 
      if (!this.owner.isConnecting()) {
        CallbackProxy callbackProxy = (CallbackProxy)paramMessage.obj;
        callbackProxy.clearListener();
        callbackProxy.unregister();
        return;
      } 
    } 
    if (paramMessage.what == 4) {
      // For what = 4, arg2 holds a status code, which is kept as lastResult.
      this.owner.lastResult = new IntentStatus(paramMessage.arg2);
      // If a retry is allowed and has not been attempted yet, the client moves to state 3 instead
      // of reporting the failure.
      if (GmsClientBase.shouldRetryConnection(this.owner) && !this.owner.retryAttempted) {
        this.owner.setState(3, null);
        return;
      } 
      IntentStatus intentStatus1 = this.owner.lastResult;
      IntentStatus intentStatus2 = intentStatus1;
      // With no stored result, status 8 is reported instead.
      if (intentStatus1 == null)
        intentStatus2 = new IntentStatus(8); 
      this.owner.progressCallbacks.report(intentStatus2);
      this.owner.getClass();
      System.currentTimeMillis();
      return;
    } 
    // what = 5 reports the last stored result, with the same fallback.
    if (paramMessage.what == 5) {
      IntentStatus intentStatus1 = this.owner.lastResult;
      IntentStatus intentStatus2 = intentStatus1;
      if (intentStatus1 == null)
        intentStatus2 = new IntentStatus(8); 
      this.owner.progressCallbacks.report(intentStatus2);
      this.owner.getClass();
      System.currentTimeMillis();
      return;
    } 
    if (paramMessage.what == 3) {
      PendingIntent pendingIntent;
      Object object = paramMessage.obj;
      // obj becomes the status's PendingIntent only if it is one; otherwise the status carries
      // none.
      if (object instanceof PendingIntent) {
        pendingIntent = (PendingIntent)object;
      } else {
        pendingIntent = null;
      } 
      IntentStatus intentStatus2 = new IntentStatus(paramMessage.arg2, pendingIntent);
      this.owner.progressCallbacks.report(intentStatus2);
      this.owner.getClass();
      System.currentTimeMillis();
      return;
    } 
    // what = 6 marks the connection suspended (state 5), passes the cause in arg2 to the
    // callbacks, then moves the state from 5 to 1.
    if (paramMessage.what == 6) {
      this.owner.setState(5, null);
      GmsClientBase.ConnectionCallbacks connectionCallbacks = this.owner.connectionCallbacks;
      if (connectionCallbacks != null)
        connectionCallbacks.onConnectionSuspended(paramMessage.arg2); 
      this.owner.getClass();
      System.currentTimeMillis();
      GmsClientBase.transitionState(this.owner, 5, 1, null);
      return;
    } 
    // what = 2 needs a live connection; without one, its proxy is released undelivered.
    if (paramMessage.what == 2 && !this.owner.isConnected()) {
      CallbackProxy callbackProxy = (CallbackProxy)paramMessage.obj;
      callbackProxy.clearListener();
      callbackProxy.unregister();
      return;
    } 
    if (isMessageWithCallback(paramMessage)) {
      CallbackProxy callbackProxy = (CallbackProxy)paramMessage.obj;
      Object object;
      synchronized (callbackProxy) {
        // The listener is read under the proxy's lock, but it is delivered outside that lock.
        object = callbackProxy.listener;
        if (callbackProxy.delivered) {
          // leftover of a stripped log message
          int j = callbackProxy.toString().length() + 47;
          new StringBuilder(j);
        } 
      } 
      // A proxy whose listener was cleared is still marked delivered and then unregistered.
      if (object != null)
        try {
          callbackProxy.deliver(object);
        } catch (RuntimeException runtimeException) {
          throw runtimeException;
        }  
      synchronized (callbackProxy) {
        // delivered is set only after the call returns, so a throwing listener skips both this
        // step and the unregister.
        callbackProxy.delivered = true;
      } 
      callbackProxy.unregister();
      return;
    } 
    // Any other code, such as 0 or 8, falls through to a log entry with a stack trace.
    i = paramMessage.what;
    StringBuilder stringBuilder = (new StringBuilder(45)).append("Don't know how to handle message: ").append(i);
    Exception exception = new Exception();
    Log.wtf("GmsClient", stringBuilder.toString(), exception);
  }
}
