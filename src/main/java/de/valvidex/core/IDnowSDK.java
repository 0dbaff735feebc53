/*
 * Public entry point as a lazily created singleton: initialize hands the activity and config to
 * the orchestrator, and startIdent checks the endpoint, stores it and requests the client info.
 * Creating the instance loads the idnow_tracking native library, so the first getInstance call
 * performs that load.
 */
package de.valvidex.core;

import android.app.Activity;

import androidx.annotation.Keep;

import com.we.weshare.R;

import de.valvidex.core.util.IDnowCommonUtils;

import app.core.FragmentNavigator;
import app.core.TransactionFormat;

public class IDnowSDK {

  public static volatile IDnowSDK instance;

  @Keep
  public interface IDnowResultListener {
    void onIdentResult(IDnowResult result);
  }

  @Keep public static IDnowSDK getInstance() {
    // Double-checked locking on the class, paired with the volatile instance field.
    if (FragmentNavigator.isNull(instance)) {
      synchronized (IDnowSDK.class) {
        if (FragmentNavigator.isNull(instance)) {
          instance = new IDnowSDK();
        }
      }
    }
    return instance;
  }

  @Keep public void initialize(Activity activity, IDnowConfig config) {
    IDnowOrchestrator.getInstance().initialize(activity, config);
  }

  @Keep public void startIdent(String endpoint, IDnowResultListener listener) {
    IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
    // Stored before validation so reportStartFailure and later callbacks can reach it; an endpoint
    // rejected by transactionNumberInvalid gets an immediate ERROR result and no request.
    orchestrator.resultListener = listener;

    if (IDnowCommonUtils.transactionNumberInvalid(endpoint)) {
      listener.onIdentResult(
          new IDnowResult(
              IDnowResult.IDnowStatusCode.ERROR,
              IDnowOrchestrator.appContext
                  .getResources()
                  .getString(R.string.idnow_platform_error_ident_incorrect)));
    } else {
      // Read again by ClientInfoCallback and cancelIdent; config is null unless initialize ran.
      IDnowOrchestrator.config.endpoint = endpoint;

      FragmentNavigator.execute(
              TransactionFormat.identApi().getInfo(endpoint),
              new ClientInfoCallback(orchestrator, listener));
    }
  }

  public IDnowSDK() {
    if (FragmentNavigator.isNonNull(instance)) {
      throw new RuntimeException("Use the getInstance method to get the instance of SDK");
    }

    // System.loadLibrary throws UnsatisfiedLinkError if the library is not packaged with the app.
    System.loadLibrary("idnow_tracking");
  }
}
