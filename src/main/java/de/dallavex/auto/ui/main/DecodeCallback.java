/*
 * Adapter handed to the code scanner as its decode callback; each decoded Result is passed to the
 * owning ScannerSetupTask through its static bridge method.
 */
package de.dallavex.auto.ui.main;

import com.google.zxing.Result;

public final class DecodeCallback {

   public DecodeCallback(ScannerSetupTask owner) {
      super();
      this.owner = owner;
   }

   public final void onDecoded(Result result) {
      ScannerSetupTask.scanResultBridge(this.owner, result);
   }

   public final ScannerSetupTask owner;
}
