package de.valvidex.core;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.FontResponse;
import app.core.FragmentNavigator;

/**
 * Handles one font of the resources: writes it into the app's files under its name, and launches
 * the ident once every font of the list is there.
 */
public class FontCallback extends IDnowOrchestrator.ErrorAwareCallback<FontResponse> {

  public static final Set<String> loaded = new HashSet<>();

  public final IDnowOrchestrator orchestrator;
  public final String fontName;
  public final List<String> fontNames;

  public FontCallback(IDnowOrchestrator orchestrator, String fontName, List<String> fontNames) {
    orchestrator.super();
    this.orchestrator = orchestrator;
    this.fontName = fontName;
    this.fontNames = fontNames;
  }

  @Override
  public void onSuccess(FontResponse response) {
    if (FragmentNavigator.isNull(response) || FragmentNavigator.isNull(response.getData())) {
      IDnowOrchestrator.reportStartFailure(orchestrator, "Cannot get font " + fontName);
      return;
    }
    File dir = IDnowOrchestrator.appContext.getFilesDir();
    try (FileOutputStream out = new FileOutputStream(new File(dir, fontName), false)) {
      out.write(Base64.decode(response.getData(), 0));
    } catch (IOException e) {
      IDnowOrchestrator.reportStartFailure(orchestrator, "Cannot save font " + fontName);
      return;
    }
    // Responses arrive on the main thread, one per font; the set is emptied once all are in.
    loaded.add(fontName);
    if (loaded.containsAll(fontNames)) {
      loaded.clear();
      orchestrator.launchIdentActivity();
    }
  }

  @Override
  public void onError(String information) {
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
