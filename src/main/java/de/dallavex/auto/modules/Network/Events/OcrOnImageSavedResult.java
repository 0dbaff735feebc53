/*
 * Carries a single boolean outcome, fixed at construction because no setter exists.
 */
package de.dallavex.auto.modules.Network.Events;

public class OcrOnImageSavedResult {

    private boolean success;

    public OcrOnImageSavedResult(boolean success){
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
