package app.core;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

/**
 * Screen of a failed document recognition: sendMessage shows the error, runOnMainThread and
 * runInBackground take the repeat and the cancel action of its two buttons.
 */
public interface ScriptBridge extends IBaseView {
    void runOnMainThread(Runnable task);
    
    void runInBackground(Runnable task);
    
    void sendMessage(String message);
}
