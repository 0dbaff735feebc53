/*
 * Adapter handed to the code scanner as its error callback; each exception goes to the owning
 * ScannerSetupTask, which moves it to the UI thread.
 */
package de.dallavex.auto.ui.main;

public final class ScanErrorCallback {

   public ScanErrorCallback(final ScannerSetupTask owner) {
      super();
      this.owner = owner;
   }

   public final void onError(final Exception exception) {
      ScannerSetupTask.scanFailureBridge(this.owner, exception);
   }

   public final ScannerSetupTask owner;
}
