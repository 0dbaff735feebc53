/*
 * Turns the localized resources requested by fetchResources into process-wide settings before the
 * ident screen opens. A response with at least 60 messages is accepted: it resets and then
 * overrides PlatformSettings from customization keys, builds the theme colors, stores messages,
 * license, NFC and version data, maps font files to weights and then either launches the ident
 * activity or requests every font. A shorter response retries through fetchResourcesForMode, from
 * the configured language to the device language and then English, where failing ends the start
 * with an error. Results go to static holders and singletons rather than to the orchestrator.
 */
package de.valvidex.core;

import android.graphics.Color;

import de.valvidex.core.data.rest.IDnowResources;
import de.valvidex.core.ui.ThemeColors;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AnimationHolder;
import app.core.Analytics;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.IdentSession;
import app.PlatformSettings;
import app.core.TransactionFormat;

public class ResourcesCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowResources> {
  /**
   * The qesId this request used, passed on unchanged when retrying in another language.
   */
  public final String ident;
  public final IDnowOrchestrator orchestrator;

  public ResourcesCallback(IDnowOrchestrator orchestrator, String ident) {
    orchestrator.super();
    this.orchestrator = orchestrator;
    this.ident = ident;
  }

  @Override
  public void onSuccess(IDnowResources response) {
    IDnowResources resources = response;
    if (FragmentNavigator.isNonNull(resources)) {
      // Mode 2 is the last fallback, so a missing list or one under 60 messages ends the start,
      // e.g. 45 English messages give the Cannot get resources! error.
      if (orchestrator.languageMode == 2
          && (FragmentNavigator.isNull(resources.getMessages()) || resources.getMessages().size() < 60)) {
        this.orchestrator.resultListener.onIdentResult(
            new IDnowResult(IDnowResult.IDnowStatusCode.ERROR, "Cannot get resources!"));
        Analytics.logError("Ident Start Failure", "Cannot get resources!");
      } else if (FragmentNavigator.isNonNull(resources.getMessages()) && resources.getMessages().size() >= 60) {
        IdentSession session = IdentSession.getInstance();
        PlatformSettings settings = PlatformSettings.getInstance();
        // The customizations map must be present; every lookup below uses it unchecked.
        Map<String, String> customizations = resources.getCustomizations();
        // Defaults come first so a key absent from this response leaves the default, not a value
        // from an earlier run; the numeric settings set below get no such reset.
        settings.consentScreen = Boolean.FALSE;
        settings.enableIntroScreen = settings.showFinishScreen = Boolean.TRUE;
        settings.fullFrameForSecurityFeature = Boolean.FALSE;
        settings.selfieSelectByUser = Boolean.FALSE;
        settings.manualOcr = Boolean.FALSE;
        settings.abortChooseReason = Boolean.FALSE;
        settings.abortReasonMandatory = Boolean.FALSE;
        settings.disableFlashlight = Boolean.FALSE;
        settings.counter = 0;
        if (customizations.get("public.idnow.platform.ratingAfterSuccess") != null) {
          Boolean.valueOf(customizations.get("public.idnow.platform.ratingAfterSuccess"));
        }
        if (customizations.get("public.idnow.platform.consentScreen") != null) {
          // Boolean.valueOf gives true only for true in any letter case, so any other text turns a
          // flag off.
          settings.consentScreen = Boolean.valueOf(customizations.get("public.idnow.platform.consentScreen"));
        }
        if (customizations.get("public.idnow.platform.rating.waitingtime") != null) {
          // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing here
          // catches it.
          settings.ratingWaitingTime = Integer.valueOf(customizations.get("public.idnow.platform.rating.waitingtime"));
        }
        if (customizations.get("public.idnow.platform.liveness.turningface.waitingtime") != null) {
          settings.turningFaceWaitingTime =
              Integer.valueOf(customizations.get("public.idnow.platform.liveness.turningface.waitingtime"));
        }
        if (customizations.get("public.idnow.platform.showFinishScreen") != null) {
          settings.showFinishScreen = Boolean.valueOf(customizations.get("public.idnow.platform.showFinishScreen"));
        }
        if (customizations.get("public.idnow.platform.imageQuality") != null) {
          settings.imageQuality = Integer.valueOf(customizations.get("public.idnow.platform.imageQuality"));
        }
        if (customizations.get("public.idnow.platform.session.timeout") != null) {
          settings.sessionTimeout = Integer.valueOf(customizations.get("public.idnow.platform.session.timeout"));
        }
        if (customizations.get("public.idnow.platform.button.corner.radius") != null) {
          settings.buttonCornerRadius = Integer.valueOf(customizations.get("public.idnow.platform.button.corner.radius"));
        }
        if (customizations.get("public.idnow.platform.enableIntroScreen") != null) {
          settings.enableIntroScreen = Boolean.valueOf(customizations.get("public.idnow.platform.enableIntroScreen"));
        }
        if (customizations.get("public.idnow.platform.isFullFrameForSecurityFeature") != null) {
          settings.fullFrameForSecurityFeature =
              Boolean.valueOf(customizations.get("public.idnow.platform.isFullFrameForSecurityFeature"));
        }
        if (customizations.get("public.idnow.platform.facecomparison.first.image.delay") != null) {
          settings.faceComparisonFirstImageDelay =
              Integer.valueOf(customizations.get("public.idnow.platform.facecomparison.first.image.delay"));
        }
        if (customizations.get("public.idnow.platform.shouldSelfieSelectByUser") != null) {
          settings.selfieSelectByUser =
              Boolean.valueOf(customizations.get("public.idnow.platform.shouldSelfieSelectByUser"));
        }
        if (customizations.get("public.idnow.platform.manualOCR") != null) {
          settings.manualOcr = Boolean.valueOf(customizations.get("public.idnow.platform.manualOCR"));
        }
        if (customizations.get("public.idnow.platform.abort.ident.choose.reason") != null) {
          settings.abortChooseReason =
              Boolean.valueOf(customizations.get("public.idnow.platform.abort.ident.choose.reason"));
        }
        if (customizations.get("public.idnow.platform.abort.ident.choose.reasonIsMandatory") != null) {
          settings.abortReasonMandatory =
              Boolean.valueOf(customizations.get("public.idnow.platform.abort.ident.choose.reasonIsMandatory"));
        }
        if (customizations.get("public.idnow.platform.security.feature.disable.flashlight") != null) {
          settings.disableFlashlight =
              Boolean.valueOf(customizations.get("public.idnow.platform.security.feature.disable.flashlight"));
        }
        if (customizations.get("public.idnow.platform.android.enabledRatingApp") != null) {
          // Kept as the raw string, unlike the flags above.
          PlatformSettings.enabledRatingApp = customizations.get("public.idnow.platform.android.enabledRatingApp");
        }

        // Apply the customized theme colors; keys left unset take their fallback color.
        Map<String, String> colorCustomizations = resources.getCustomizations();
        Integer defaultColor = ThemeColors.defaultColor;
        (ThemeColors.customColors = new HashMap<>()).putAll(ThemeColors.defaultColors);
        ThemeColors.colorKeys = new ArrayList<>(EnumSet.allOf(ThemeColors.ColorKey.class));
        // Names match the keys' values ignoring case; unknown names are skipped, and a value
        // Color.parseColor rejects, e.g. #12 rather than #1A73E8, leaves that key unset.
        for (String name : colorCustomizations.keySet()) {
          ThemeColors.ColorKey colorKey = null;
          for (ThemeColors.ColorKey candidate : ThemeColors.ColorKey.values()) {
            if (candidate.value.equalsIgnoreCase(name)) {
              colorKey = candidate;
              break;
            }
          }
          if (colorKey != null) {
            String value = colorCustomizations.get(name);
            if (value != null) {
              try {
                ThemeColors.setCustomColor(colorKey, Color.parseColor(value.trim()));
                ThemeColors.colorKeys.remove(colorKey);
              } catch (IllegalArgumentException e) {
              }
            }
          }
        }
        // The dark primary color is the primary color darkened to 80%.
        int primary = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
        // E.g. primary #FF3366CC: red 51 to 40, green 102 to 81, blue 204 to 163, giving #FF2851A3
        // with alpha unchanged.
        int alpha = Color.alpha(primary);
        int red = Color.red(primary);
        int green = Color.green(primary);
        int blue = Color.blue(primary);
        ThemeColors.setCustomColor(
            ThemeColors.ColorKey.PRIMARY_DARK,
            Color.argb(
                alpha,
                Math.max((int) (red * 0.8F), 0),
                Math.max((int) (green * 0.8F), 0),
                Math.max((int) (blue * 0.8F), 0)));
        // Each key still unset takes the current color of its fallback key, then the list is
        // emptied for the next run.
        for (ThemeColors.ColorKey unsetKey : ThemeColors.colorKeys) {
          if (ThemeColors.fallbackKeys.containsKey(unsetKey)) {
            ThemeColors.ColorKey fallback = ThemeColors.fallbackKeys.get(unsetKey);
            if (fallback != null) {
              ThemeColors.setCustomColor(unsetKey, ThemeColors.getColor(fallback));
            }
          }
        }
        ThemeColors.colorKeys.clear();

        NameOverrides.overrides = resources.getMessages();
        NameOverrides.finishRedirectUrl = resources.getCustomizations().get("public.idnow.platform.redirectLink");
        // License, NFC and version data are optional; when absent the earlier static values stay.
        Map<String, String> jalvoliaLicense = resources.getJalvoliaLicense();
        if (jalvoliaLicense != null) {
          FragmentNavigator.jalvoliaLicenseIdentifier = jalvoliaLicense.get("device.license.identifier");
          FragmentNavigator.jalvoliaLicenseText = jalvoliaLicense.get("license.txt");
        }
        Map<String, String> readidNfc = resources.getReadidNfc();
        if (readidNfc != null) {
          FragmentNavigator.readidBaseUrl = readidNfc.get("readid_base_url");
        }
        if (resources.getVersions() != null) {
          session.websocketVersion = resources.getVersions().get("server.websocket.version");
        }
        session.introItemDatas = resources.getIntroItemDatas();
        AnimationHolder.animations = resources.getAnimations();

        List<String> fonts = resources.getFonts();
        FontLoader.weights.add("bold");
        FontLoader.weights.add("regular");
        FontLoader.weights.add("thin");
        FontLoader.weights.add("light");
        FontLoader.weights.add("medium");
        if (!FragmentNavigator.isEmpty(fonts)) {
          FontLoader.fonts = fonts;
          // Matched by substring in the order bold, thin, regular, light, medium, so a name
          // containing bold and light counts as bold; a name with none gets an empty entry under
          // default.
          for (String font : fonts) {
            if (font.contains("bold")) {
              FontLoader.fontFiles.put("bold", font);
            } else if (font.contains("thin")) {
              FontLoader.fontFiles.put("thin", font);
            } else if (font.contains("regular")) {
              FontLoader.fontFiles.put("regular", font);
            } else if (font.contains("light")) {
              FontLoader.fontFiles.put("light", font);
            } else if (font.contains("medium")) {
              FontLoader.fontFiles.put("medium", font);
            } else {
              FontLoader.fontFiles.put("default", "");
            }
          }
        }

        List<String> fontNames = resources.getFonts();
        // With no fonts the activity opens at once; otherwise one getFont request goes out per
        // font, each FontCallback getting the whole list, and this method does not launch the
        // activity.
        if (FragmentNavigator.isEmpty(fontNames)) {
          orchestrator.launchIdentActivity();
        } else {
          for (String key : fontNames) {
            FragmentNavigator.execute(
                TransactionFormat.resourceApi().getFont(orchestrator.qesId, key),
                new FontCallback(orchestrator, key, fontNames));
          }
        }
      } else {
        IDnowOrchestrator orchestrator = this.orchestrator;
        // Too few messages outside mode 2: mode 0 retries with the device language, any other mode
        // with English, keeping the same ident.
        if (orchestrator.languageMode == 0) {
          IDnowOrchestrator.fetchResourcesForMode(orchestrator, 1, this.ident);
        } else {
          IDnowOrchestrator.fetchResourcesForMode(orchestrator, 2, this.ident);
        }
      }
    } else {
      // A missing response counts as a failed start.
      IDnowOrchestrator.reportStartFailure(orchestrator, "Ident start failure");
    }
  }

  @Override
  public void onError(String information) {
    // The request's error text is logged as the failure information.
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
