/*
 * Screen contract for picking a document from a spinner list and a country, with a done callback.
 */
package de.dallavex.auto.sdk.interfaces.ui;

import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.ArrayList;

public interface IIDSelectionView extends IBaseView {

    void initSpinner(ArrayList<RequiredDocumentBLModel> documentsList);

    void setOnDoneListener(Runnable onDoneListener);

    RequiredDocumentBLModel getDocumentSelected();
    CountryModel getCountrySelected();
}
