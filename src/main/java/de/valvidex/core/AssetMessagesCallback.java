/*
 * Receives the messages response for an ident that is not automated. It stores the response's
 * key-to-text map in NameOverrides.overrides and then launches the ident activity. A null response
 * or a failed call reports a start failure instead.
 */
package de.valvidex.core;

import de.valvidex.core.data.rest.IDnowMessagesResponse;

import app.core.NameOverrides;
import app.core.FragmentNavigator;

/** Handles the messages of an ident that is not automated: keeps them and launches the ident. */
public class AssetMessagesCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowMessagesResponse> {

  public final IDnowOrchestrator orchestrator;

  public AssetMessagesCallback(IDnowOrchestrator orchestrator) {
    // orchestrator.super() binds this inner-class instance to the given orchestrator.
    orchestrator.super();
    this.orchestrator = orchestrator;
  }

  @Override
  public void onSuccess(IDnowMessagesResponse response) {
    if (FragmentNavigator.isNull(response)) {
      IDnowOrchestrator.reportStartFailure(orchestrator, "Ident start failure");
      return;
    }
    // Replaces any earlier map. Only the response is null-checked, so a null map is stored as it
    // is.
    NameOverrides.overrides = response.getMessages();
    orchestrator.launchIdentActivity();
  }

  @Override
  public void onError(String information) {
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
