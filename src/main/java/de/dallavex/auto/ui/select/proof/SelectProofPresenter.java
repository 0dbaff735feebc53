/*
 * On init, enables selection and fills the view with the proofs the view supplies. Each pick
 * replaces the remembered proof and reveals the next control. Continue sends the remembered proof
 * back through the view.
 */
package de.dallavex.auto.ui.select.proof;

import de.dallavex.auto.ui.base.BasePresenter;
import de.dallavex.auto.ui.select.proof.interfaces.ISelectProofPresenter;
import de.dallavex.auto.ui.select.proof.interfaces.ISelectProofView;

public class SelectProofPresenter extends BasePresenter<ISelectProofView> implements ISelectProofPresenter {

    /**
     * Null until the first onProofSelected call; each later pick overwrites it.
     */
    private String selectedDocument;

    @Override
    public void init(ISelectProofView view) {
        super.init(view);
        initProofsDocuments();
    }

    private void initProofsDocuments() {
        view.enableProofsSelection(true);
        view.setProofsList(this.view.getProofs());
    }

    @Override
    public void onContinueClick() {
        // Sends null if continue fires before any proof was picked.
        view.onProofOfResidenceSelected(selectedDocument);
    }

    @Override
    public void onProofSelected(String proofSelected) {
        selectedDocument = proofSelected;
        view.showNextView(true);
    }
}
