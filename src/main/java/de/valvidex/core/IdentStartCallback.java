package de.valvidex.core;

import de.valvidex.core.data.rest.IDnowStartResponse;

import app.core.FragmentNavigator;

/** Handles the start of an automated ident: keeps the session key and fetches its resources. */
public class IdentStartCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowStartResponse> {

  public final IDnowOrchestrator orchestrator;

  public IdentStartCallback(IDnowOrchestrator orchestrator) {
    orchestrator.super();
    this.orchestrator = orchestrator;
  }

  @Override
  public void onSuccess(IDnowStartResponse response) {
    if (FragmentNavigator.isNull(response) || FragmentNavigator.isNull(response.getSessionKey())) {
      IDnowOrchestrator.reportStartFailure(orchestrator, "Ident start failure");
      return;
    }
    orchestrator.qesId = response.getSessionKey();
    // Mode 0: the configured language first, ResourcesCallback falls back from there.
    IDnowOrchestrator.fetchResourcesForMode(orchestrator, 0, orchestrator.qesId);
  }

  @Override
  public void onError(String information) {
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
