package app.core;

/**
 * Lets scripts schedule work on the main or a background thread and post string messages.
 */
public interface ScriptBridge extends BaseBridge {
    void runOnMainThread(Runnable task);
    
    void runInBackground(Runnable task);
    
    void sendMessage(String message);
}
