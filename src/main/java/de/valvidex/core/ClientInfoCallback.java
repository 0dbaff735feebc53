/*
 * Handles the client-info answer requested by IDnowSDK.startIdent and picks the next step of the
 * start. On success it stores the client info on the orchestrator and on the IdentSession
 * singleton, records the short name, auto-ident flag, signing flow and custom log, and then either
 * sends a start request describing the device or asks for the asset messages. A missing response
 * ends in reportStartFailure, and a failed request sends the same ERROR result to the listener
 * given to the constructor. Later callbacks read the orchestrator fields and session values
 * written here.
 */
package de.valvidex.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.we.weshare.R;

import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowClientInfoSetting;
import de.valvidex.core.data.rest.StartBodyClientInfo;
import de.valvidex.core.data.rest.StartBodyRequest;

import app.core.Analytics;
import app.core.FragmentNavigator;
import app.IdentSession;
import app.core.TransactionFormat;

/**
 * Because ErrorAwareCallback is an inner class of the orchestrator, each instance is bound to one
 * orchestrator, and network failures take the inherited onNetworkFailure path.
 */
public class ClientInfoCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowClientInfo> {

  public final IDnowOrchestrator orchestrator;
  public final IDnowSDK.IDnowResultListener listener;

  public ClientInfoCallback(
      IDnowOrchestrator orchestrator,
      IDnowSDK.IDnowResultListener listener) {
    // Qualified super call that supplies the enclosing orchestrator the inner superclass needs;
    // Java requires it to be the first statement.
    orchestrator.super();
    this.orchestrator = orchestrator;
    this.listener = listener;
  }

  @Override
  public void onSuccess(IDnowClientInfo response) {
    IDnowClientInfo clientInfo = response;
    if (FragmentNavigator.isNonNull(clientInfo)) {
      // The short name recorded here is sent again with the start request and with cancelIdent.
      orchestrator.clientInfo = clientInfo;
      IdentSession.getInstance().clientInfo = orchestrator.clientInfo;
      orchestrator.shortName = clientInfo.getShortname();

      IDnowClientInfoSetting setting = clientInfo.getClientSetting();
      // Without a client setting autoIdent is false, so the flow takes the asset-messages branch
      // below.
      orchestrator.autoIdent = FragmentNavigator.isNonNull(setting) && setting.isAutoIdent();

      // Every level of the chain may be absent; if any is, signingFlow is not cleared and keeps
      // any earlier value, which launchIdentActivity treats as a QES step when it is non-empty.
      if (FragmentNavigator.isNonNull(setting)
          && FragmentNavigator.isNonNull(setting.getIDnowData())
          && FragmentNavigator.isNonNull(setting.getIDnowData().getAutoidentData())) {
        IdentSession.getInstance().signingFlow = setting.getIDnowData().getAutoidentData().getSigningFlow();
      }
      if (FragmentNavigator.isNonNull(setting)) {
        IdentSession.getInstance().customLog = setting.getCustomLog();
      }

      if (orchestrator.autoIdent) {
        final IDnowOrchestrator host = orchestrator;
        // Clears the guard checked by launchIdentActivity, so a new start can open the screen even
        // after an earlier run set it.
        host.attemptCount = 0;
        host.activityStarted = false;
        StartBodyRequest body = new StartBodyRequest();
        // The token is the endpoint that startIdent wrote into the shared config just before
        // requesting the client info.
        body.setToken(IDnowOrchestrator.config.endpoint);
        // Bare language code and full locale string, e.g. de and de_DE.
        String language = host.activity.getResources().getConfiguration().locale.getLanguage();
        String fullLanguage = host.activity.getResources().getConfiguration().locale.toString();
        Display display = host.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        String w = String.valueOf(size.x);
        String h = String.valueOf(size.y);

        boolean isFlash =
            host.activity
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        ConnectivityManager conMgr =
            (ConnectivityManager)
                host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager, or no connected active network, the label stays unknown.
        NetworkInfo iNetInfo =
            conMgr != null
                ? conMgr.getActiveNetworkInfo()
                : null;
        String networkTypeDescription = "TelephonyManager.NETWORK_TYPE_UNKNOWN";
        if (iNetInfo != null && iNetInfo.isConnected()) {
          int type = iNetInfo.getType();
          int subType = iNetInfo.getSubtype();
          // Wi-Fi gets its own label; for mobile the subtype picks one, and unlisted subtypes such
          // as NR, or other connection types, keep the unknown label.
          if (type == ConnectivityManager.TYPE_WIFI) {
            networkTypeDescription = "ConnectivityManager.TYPE_WIFI";
          } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
              case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_1xRTT";
                break;
              case TelephonyManager.NETWORK_TYPE_CDMA:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_CDMA";
                break;
              case TelephonyManager.NETWORK_TYPE_EDGE:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_EDGE";
                break;
              case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_EHRPD";
                break;
              case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_EVDO_0";
                break;
              case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_EVDO_A";
                break;
              case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_EVDO_B";
                break;
              case TelephonyManager.NETWORK_TYPE_GPRS:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_GPRS";
                break;
              case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_HSDPA";
                break;
              case TelephonyManager.NETWORK_TYPE_HSPA:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_HSPA";
                break;
              case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_HSPAP";
                break;
              case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_HSUPA";
                break;
              case TelephonyManager.NETWORK_TYPE_IDEN:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_IDEN";
                break;
              case TelephonyManager.NETWORK_TYPE_LTE:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_LTE";
                break;
              case TelephonyManager.NETWORK_TYPE_UMTS:
                networkTypeDescription = "TelephonyManager.NETWORK_TYPE_UMTS";
                break;
            }
          }
        }

        String networkInfo = networkTypeDescription;
        // The argument order must match StartBodyClientInfo's constructor: languages, width and
        // height, a fixed SDK identifier, flash presence, network label, API level and model.
        body.setClientInfo(
            new StartBodyClientInfo(
                    language, fullLanguage, w, h, "ANDROIDSDK,4.12.0", "", "", "", "",
                    isFlash,
                    networkInfo, String.valueOf(Build.VERSION.SDK_INT), Build.MODEL));

        long startTime = System.currentTimeMillis();

        // IdentStartCallback gets the orchestrator so it can continue from the start answer.
        FragmentNavigator.execute(
            TransactionFormat.identApi()
                .startIdent(body, IDnowOrchestrator.config.endpoint, host.shortName),
            new IdentStartCallback(host));
      } else {
        final IDnowOrchestrator host = orchestrator;
        // No start request is made without auto-ident; only the asset messages are asked for.
        FragmentNavigator.execute(
            TransactionFormat.identApi().getAssetMessages(), new AssetMessagesCallback(host));
      }
    } else {
      IDnowOrchestrator.reportStartFailure(orchestrator, "Ident start failure");
    }
  }

  @Override
  public void onError(String information) {
    // Same localized error as reportStartFailure, but sent to this callback's listener; needs
    // appContext from initialize.
    this.listener.onIdentResult(
            new IDnowResult(
                    IDnowResult.IDnowStatusCode.ERROR,
                    IDnowOrchestrator.appContext
                            .getResources()
                            .getString(R.string.idnow_platform_error_ident_incorrect)));
    Analytics.logError("Ident Start Failure", information);
  }
}
