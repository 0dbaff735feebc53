/*
 * Keeps the state of one identification run in a lazily created singleton shared by the SDK entry
 * point and the REST callbacks. initialize must run first: it stores the activity, the static
 * config and the application context that every error message is read from. Callbacks then fill
 * clientInfo, shortName, autoIdent and languageMode, fetchResources asks for localized resources,
 * and launchIdentActivity opens the QES, consent or ident step once per run. cancelIdent,
 * stopSession, stopMessenger and releaseControllers wind a run down, the last clearing each
 * controller field.
 */
package de.valvidex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.we.weshare.R;

import de.valvidex.core.data.rest.IDnowBaseResponse;
import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowResourcesRequest;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

import java.util.Locale;

import app.core.Analytics;
import app.core.BaseSessionHolder;
import app.core.CameraSettings;
import app.Callback;
import app.core.FragmentNavigator;
import app.FrontendController;
import app.FrontendControllerImpl;
import app.IdentSession;
import app.Messenger;
import app.OrchestratorState;
import app.PlatformSettings;
import app.ServiceController;
import app.SessionController;
import app.core.TransactionFormat;

public class IDnowOrchestrator {
  /**
   * Static and set by initialize; each error result reads its text through it, so it must be set
   * before any start.
   */
  public static Context appContext;
  public SessionController sessionController;
  public FrontendController frontendController;
  public Messenger messenger;
  public ServiceController serviceController;

  /**
   * Set by launchIdentActivity and reset to false only in the auto-ident branch of
   * ClientInfoCallback.
   */
  public boolean activityStarted;
  public IDnowActivity identActivity;

  /**
   * Static and shared; startIdent writes the endpoint into it, so initialize must have stored a
   * config first.
   */
  public static IDnowConfig config;
  public Activity activity;
  public boolean autoIdent;
  public String shortName;

  public int attemptCount = 0;
  public String qesId;
  public OrchestratorState state = new OrchestratorState();
  // The settings of the ident screen's camera.
  public CameraSettings tracker;

  public IDnowClientInfo clientInfo;
  public IDnowSDK.IDnowResultListener resultListener;
  /**
   * Last mode given to fetchResourcesForMode; ResourcesCallback reads it to choose the next
   * fallback.
   */
  public int languageMode;

  /**
   * Needs resultListener and appContext to be set; logs the given information after reporting the
   * error.
   */
  public static void reportStartFailure(IDnowOrchestrator orchestrator, String information) {
    orchestrator.resultListener.onIdentResult(
        new IDnowResult(
            IDnowResult.IDnowStatusCode.ERROR,
            IDnowOrchestrator.appContext
                .getResources()
                .getString(R.string.idnow_platform_error_ident_incorrect)));
    Analytics.logError("Ident Start Failure", information);
  }

  /**
   * Subclasses supply onSuccess and onError and are created through orchestrator.super(), which
   * ties each one to that orchestrator instance.
   */
  public abstract class ErrorAwareCallback<T> implements Callback<T> {
    /** Reports a missing connection to the listener and releases all controllers. */
    public void onNetworkFailure() {
      IDnowOrchestrator orchestrator = IDnowOrchestrator.this;
      IDnowResult result =
          new IDnowResult(
              IDnowResult.IDnowStatusCode.ERROR,
              IDnowOrchestrator.appContext
                  .getResources()
                  .getString(R.string.idnow_platform_error_noConnection));
      // Controllers are released before the listener hears of the failure, so it sees an
      // orchestrator without controllers.
      orchestrator.releaseControllers();
      orchestrator.resultListener.onIdentResult(result);
      orchestrator.identActivity = null;
    }
  }

  // Mode 0 uses the configured language, 1 the device language, anything else English.
  public static void fetchResourcesForMode(
      IDnowOrchestrator orchestrator, int mode, String qesId) {
    // Recorded first so ResourcesCallback knows which attempt answered: e.g. mode 0 with too few
    // messages retries as 1, then as 2, and mode 2 failing ends the start.
    orchestrator.languageMode = mode;
    switch (mode) {
      case 0:
        {
          // config.language may be null here, and fetchResources then falls back to the device
          // language.
          orchestrator.fetchResources(IDnowOrchestrator.config.language, qesId);
          break;
        }
      case 1:
        {
          Locale.getDefault().getLanguage();
          orchestrator.fetchResources(Locale.getDefault().getLanguage(), qesId);
          break;
        }
      case 2:
        {
          orchestrator.fetchResources("en", qesId);
          break;
        }
      default:
        {
          orchestrator.fetchResources("en", qesId);
          break;
        }
    }
  }

  /**
   * Uses a pooled Message with what = 2; the event is dropped when there is no messenger or its
   * handler is still null.
   */
  public void postMessage(BaseSessionHolder event) {
    Messenger messenger = this.messenger;
    if (messenger != null) {
      Message message = Message.obtain();
      message.what = 2;
      message.obj = event;
      Handler handler = messenger.handler;
      if (handler != null) {
        handler.sendMessage(message);
      }
    }
  }

  public final void launchIdentActivity() {
    // Runs at most once until activityStarted is reset; the flag is set on the QES branch too,
    // where no activity is started here.
    if (this.activityStarted) {
        return;
    }

    // A non-empty signingFlow from ClientInfoCallback means the QES data for qesId is fetched
    // first, with QesCallback as callback.
    if (!TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
      FragmentNavigator.execute(
          TransactionFormat.resourceApi().getQesOriginalData(this.qesId),
          new QesCallback(this));
    } else {
      // consentScreen defaults to false in ResourcesCallback unless a customization sets it; both
      // screens use request code 0.
      if (PlatformSettings.getInstance().consentScreen) {
        Intent intent = new Intent(this.activity, IDnowPrivacyActivity.class);
        this.activity.startActivityForResult(intent, 0);
      } else {
        Intent intent = new Intent(this.activity, IDnowActivity.class);
        this.activity.startActivityForResult(intent, 0);
      }
    }

    this.activityStarted = true;
  }

  /** RESTful API facing. */
  public final void fetchResources(String language, String qesId) {
    // E.g. a null language on a device set to French requests fr.
    String selectedLanguage =
        FragmentNavigator.isNull(language) ? Locale.getDefault().getLanguage() : language;
    FragmentNavigator.execute(
      TransactionFormat.resourceApi().getResources(new IDnowResourcesRequest(qesId, selectedLanguage)),
      new ResourcesCallback(this, qesId));
  }

  @Keep
  public void initialize(Activity activity, IDnowConfig iDnowConfig) {
    // The activity must be non-null too, since its application context is read at once.
    if (iDnowConfig == null) {
      throw new RuntimeException("config is NOT optional!!");
    }
    this.activity = activity;
    IDnowOrchestrator.config = iDnowConfig;
    IDnowOrchestrator.appContext = activity.getApplicationContext();

    IDnowOrchestrator.config = iDnowConfig;
  }

  /**
   * Answers and errors from the cancel request are ignored; only the inherited onNetworkFailure
   * does anything.
   */
  public void cancelIdent() {
    final String endpoint = IDnowOrchestrator.config.endpoint;
    FragmentNavigator.execute(
        TransactionFormat.identApi().cancelIdent(endpoint, this.shortName),
        new ErrorAwareCallback<IDnowBaseResponse>() {
          @Override
          public void onSuccess(IDnowBaseResponse data) {}

          @Override
          public void onError(String information) {}
        });
  }

  /** The ident stops at the service where the session's socket can't tell it: the REST cancel. */
  public void stopIdent() {
    cancelIdent();
  }

  public void stopMessenger() {
    // Unlike releaseControllers, this and releaseMessenger keep the messenger field;
    // releaseMessenger stops only its worker.
    final Messenger messenger = this.messenger;
    if (messenger != null) {
      messenger.stop();
    }
  }

  public void releaseMessenger() {
    final Messenger messenger = this.messenger;
    if (messenger != null) {
      messenger.worker.stop();
    }
  }

  /** Controllers dispose. */
  public void releaseControllers() {
    // Each controller is stopped and its field cleared, so a second call finds nothing to stop;
    // the frontend controller must be a FrontendControllerImpl or the cast throws.
    FrontendController frontendController = this.frontendController;
    if (frontendController != null) {
      ((FrontendControllerImpl) frontendController).stop();
      this.frontendController = null;
    }
    SessionController sessionController = this.sessionController;
    if (sessionController != null) {
      sessionController.stop();
      this.sessionController.release();
      this.sessionController = null;
    }
    final Messenger messenger = this.messenger;
    if (messenger != null) {
      messenger.stop();
      this.messenger = null;
    }
    // The thread that hands the session's answers to the screen (set by startIdent under this
    // name) ends with the session: left running, it took the next session's answers.
    if (this.serviceController != null) {
      this.serviceController.stop();
      this.serviceController = null;
    }
  }

  public void stopSession() {
    final SessionController controller = this.sessionController;
    if (controller != null) {
      controller.stop();
    }
  }

  /**
   * volatile so the double-checked locking in getInstance hands other threads a fully built
   * orchestrator.
   */
  public static volatile IDnowOrchestrator instance;

  @Keep
  public static IDnowOrchestrator getInstance() {
    if (FragmentNavigator.isNull(instance)) synchronized (IDnowOrchestrator.class) {
      if (FragmentNavigator.isNull(instance)) {
        instance = new IDnowOrchestrator();
      }
    }
    return instance;
  }

  public IDnowOrchestrator() {
    // Once getInstance has created the instance, direct construction throws.
    if (FragmentNavigator.isNonNull(instance)) {
      throw new RuntimeException("Use the getInstance method to get the instance of Orchestrator");
    }
  }
}
