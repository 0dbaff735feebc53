/*
 * Callback that delivers the document type and country chosen by the user, passed together in one
 * call.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;

public interface ISelectDocumentResult {
    void onDocumentSelectionResult(RequiredDocumentBLModel selectedDocument, CountryBLModel selectedCountry);
}
