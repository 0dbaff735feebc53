/*
 * Screen contract that lists residence permit options as strings, with enable, show-next,
 * item-click and continue hooks matching ISelectProffOfResidentView.
 */
package de.dallavex.auto.sdk.interfaces.ui;

import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.List;

public interface ISelectResidenceView extends IBaseView {

    void setResidencePermitsList(List<String> residencePermitsList);

    void showNextView(boolean isTextNotEmpty);

    void enableResidencePermitsSelection(boolean isEnabled);

    void setOnItemClickListener(IOnItemClickListener<String> listener);

    void setOnContinueClickListener(Runnable listener);

}
