/*
 * Runnable that routes a target and an argument to one bridge method chosen by type, so callers
 * can post work to the UI thread.
 */
package de.dallavex.auto.ui.main;

public final class RunnableDispatcher implements Runnable {
   public RunnableDispatcher(final Object target, final Object argument, final int type) {
      super();
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
     // Type 0 delivers a scan string and type 1 a translated order id to a LoginFragment. Any
     // other type, such as the 2 used by ScannerSetupTask, casts target to ScannerSetupTask and
     // argument to Exception, so type and objects must match.
     switch (this.type) {
         case 0: {
            LoginFragment.scanningDoneBridge((LoginFragment)this.target, (String)this.argument);
            break;
         }
         case 1: {
            LoginFragment.handleTranslationBridge((LoginFragment) this.target, (String) this.argument);
            break;
         }
         default: {
            ScannerSetupTask.showScanErrorBridge(
                    (ScannerSetupTask) this.target, (Exception) this.argument);
         }
     }
   }

   public final int type;
   public final Object target;
   public final Object argument;
}
