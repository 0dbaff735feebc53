package de.valvidex.core;

import android.content.Intent;

import de.valvidex.core.data.rest.IDnowOriginalData;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

/** Handles the original data of a signing flow: opens the signing terms. */
public class QesCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowOriginalData> {

  public final IDnowOrchestrator orchestrator;

  public QesCallback(IDnowOrchestrator orchestrator) {
    orchestrator.super();
    this.orchestrator = orchestrator;
  }

  @Override
  public void onSuccess(IDnowOriginalData response) {
    Intent intent = new Intent(orchestrator.activity, IDnowQesTermsActivity.class);
    orchestrator.activity.startActivityForResult(intent, 0);
  }

  @Override
  public void onError(String information) {
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
