/*
 * Presenter contract for choosing a residence permit, receiving the chosen value and the continue
 * action.
 */
package de.dallavex.auto.ui.select.residence.interfaces;

import de.dallavex.auto.ui.base.interfaces.IBasePresenter;

public interface ISelectResidencePresenter extends IBasePresenter<ISelectResidenceView> {
    void onResidencePermitSelected(String selectedResidencePermit);
    void onContinueClick();
}
