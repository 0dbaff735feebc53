package de.valvidex.core;

import android.content.Intent;

import de.valvidex.core.data.rest.IDnowOriginalData;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

import app.IdentSession;

/**
 * Handles the original data of a signing flow: keeps the holder's name, the approvals' texts and
 * the document's address in the session, then opens the signing terms.
 */
public class QesCallback extends IDnowOrchestrator.ErrorAwareCallback<IDnowOriginalData> {

  public final IDnowOrchestrator orchestrator;

  public QesCallback(IDnowOrchestrator orchestrator) {
    orchestrator.super();
    this.orchestrator = orchestrator;
  }

  @Override
  public void onSuccess(IDnowOriginalData response) {
    IdentSession session = IdentSession.getInstance();
    session.fullName = response.fullName;
    session.approvalGreeting = response.approvalGreeting;
    session.firstApprovalText = response.firstApprovalText;
    session.secondApprovalText = response.secondApprovalText;
    session.contractDocumentUrl = response.contractDocumentUrl;
    Intent intent = new Intent(orchestrator.activity, IDnowQesTermsActivity.class);
    orchestrator.activity.startActivityForResult(intent, 0);
  }

  @Override
  public void onError(String information) {
    IDnowOrchestrator.reportStartFailure(orchestrator, information);
  }
}
