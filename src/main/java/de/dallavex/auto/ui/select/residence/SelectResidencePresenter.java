/*
 * On init, enables the list and fills it with the permits the view reads from its arguments. Each
 * selection is remembered and shows the next control. Continue returns the remembered permit
 * through the view.
 */
package de.dallavex.auto.ui.select.residence;

import de.dallavex.auto.ui.base.BasePresenter;
import de.dallavex.auto.ui.select.residence.interfaces.ISelectResidencePresenter;
import de.dallavex.auto.ui.select.residence.interfaces.ISelectResidenceView;

public class SelectResidencePresenter extends BasePresenter<ISelectResidenceView> implements ISelectResidencePresenter {
    /**
     * Null until a permit is selected; each new selection replaces the previous one.
     */
    private String selectedDocument;

    @Override
    public void init(ISelectResidenceView view) {
        super.init(view);
        initResidencePermitsDocuments();
    }

    private void initResidencePermitsDocuments() {
        view.enableResidencePermitsSelection(true);
        view.setResidencePermitsList(this.view.getResidents());
    }

    @Override
    public void onContinueClick() {
        // Delivers null if continue is triggered before any permit has been chosen.
        view.onResidencePermitSelected(selectedDocument);
    }

    @Override
    public void onResidencePermitSelected(String residencePermitSelected) {
        selectedDocument = residencePermitSelected;
        view.showNextView(true);
    }
}
