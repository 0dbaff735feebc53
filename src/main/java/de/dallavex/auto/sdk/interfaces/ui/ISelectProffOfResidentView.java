/*
 * Screen contract that lists proof options as strings, reports taps through an item listener and
 * runs a continue callback.
 */
package de.dallavex.auto.sdk.interfaces.ui;

import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.List;

public interface ISelectProffOfResidentView extends IBaseView {

    void showNextView(boolean isTextNotEmpty);

    void setProofsList(List<String> proofs);

    void setOnItemClickListener(IOnItemClickListener<String> listener);

    void enableProofsSelection(boolean isEnabled);

    void setOnContinueClickListener(Runnable listener);

}
