/*
 * Calls the presenter makes on the proof screen: read the input list, fill and enable it, toggle
 * the next control, and deliver the chosen proof.
 */
package de.dallavex.auto.ui.select.proof.interfaces;

import de.dallavex.auto.ui.base.interfaces.IBaseView;

import java.util.List;

public interface ISelectProofView extends IBaseView {
    List<String> getProofs();

    void onProofOfResidenceSelected(String proof);

    void setProofsList(List<String> proofs);

    void enableProofsSelection(boolean enable);

    void showNextView(boolean show);
}
