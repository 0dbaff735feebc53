/*
 * Click handlers the proof-selection presenter exposes to the view: continue and item pick.
 */
package de.dallavex.auto.ui.select.proof.interfaces;

import de.dallavex.auto.ui.base.interfaces.IBasePresenter;

public interface ISelectProofPresenter extends IBasePresenter<ISelectProofView> {
    void onContinueClick();

    void onProofSelected(String proofSelected);
}
