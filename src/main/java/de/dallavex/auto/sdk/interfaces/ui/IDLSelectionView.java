package de.dallavex.auto.sdk.interfaces.ui;

import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.ui.select.model.CountryModel;

/**
 * The next action is a Runnable carrying no data, so the caller reads the chosen country back
 * through getSelectCountry.
 */
public interface IDLSelectionView extends IBaseView {
    /**
     * Init the translations for the selected document
     *
     * @param documentSelected the document selected
     */
    void initTranslate(RequiredDocumentBLModel documentSelected);

    /**
     * Logic for the next event
     *
     * @param onNextClick action run on next
     */
    void setOnNextClick(Runnable onNextClick);

    /**
     * Getter for the counry selected
     *
     * @return Country selected
     */
    CountryModel getSelectCountry();
}
