/*
 * View contract driven by the residence-permit presenter: it fills the permit list, toggles
 * selection and the next step, and returns the residents.
 */
package de.dallavex.auto.ui.select.residence.interfaces;

import de.dallavex.auto.ui.base.interfaces.IBaseView;

import java.util.List;

public interface ISelectResidenceView extends IBaseView {
    void onResidencePermitSelected(String residencePermit);
    void setResidencePermitsList(List<String> residencePermits);
    void showNextView(boolean show);
    void enableResidencePermitsSelection(boolean enable);
    List<String> getResidents();
}
