/*
 * Turns a document selections response into a list of required documents, one for each document
 * type whose selection is present and flagged required. map puts the four selections under
 * DocumentTypeBLModel keys and skips missing or optional ones. It then copies each API country
 * into a new CountryBLModel, which becomes the key for the per-country NFC flag, proof of
 * residence and residence permit maps. CountryBLModel keeps Object identity, so those maps can
 * only be read with the instances held in countries.
 */
package de.dallavex.auto.models.documents;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.selection.Country;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.selection.Selection;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RequiredDocumentBLModel {
    public String label;
    public DocumentTypeBLModel documentType;
    /**
     * Defaults to one page; map also falls back to 1 when the selection gives no page count.
     */
    public int pages = 1;
    public Collection<CountryBLModel> countries;

    public Map<CountryBLModel, Boolean> countryIsNfsAllow;
    public Map<CountryBLModel, Collection<String>> proofOfResidence;
    public Map<CountryBLModel, Collection<String>> residencePermits;

    public static Collection<RequiredDocumentBLModel> map(GetDocumentSelectionsResponse response) {
        Collection<RequiredDocumentBLModel> result = new ArrayList<>();

        // A null response, or one with all four selections null, yields an empty list rather than
        // null.
        if (response == null ||
                (
                        response.driversLicens == null &&
                                response.customDocs == null &&
                                response.idCard == null &&
                                response.passport == null
                )
        )
            return result;

        // HashMap iteration order is unspecified, so the order of the result does not follow the
        // order of the puts below.
        Map<DocumentTypeBLModel, Selection> selectionByDocumentType = new HashMap<>();
        selectionByDocumentType.put(DocumentTypeBLModel.DRIVER, response.driversLicens);
        selectionByDocumentType.put(DocumentTypeBLModel.CUSTOM, response.customDocs);
        selectionByDocumentType.put(DocumentTypeBLModel.ID_CARD, response.idCard);
        selectionByDocumentType.put(DocumentTypeBLModel.PASSPORT, response.passport);

        for (Map.Entry<DocumentTypeBLModel, Selection> entry : selectionByDocumentType.entrySet()) {
            DocumentTypeBLModel type = entry.getKey();
            Selection selection = entry.getValue();

            // Missing or not-required selections produce no entry; for example, if only the
            // passport is required, the result has one element.
            if (selection == null || !selection.required)
                continue;

            Collection<CountryBLModel> countries = new ArrayList<>();
            Map<CountryBLModel, Boolean> countryIsNfsAllow = new HashMap<>();
            Map<CountryBLModel, Collection<String>> proofOfResidence = new HashMap<>();
            Map<CountryBLModel, Collection<String>> residencePermits = new HashMap<>();

            RequiredDocumentBLModel requiredDoc = new RequiredDocumentBLModel();
            requiredDoc.documentType = type;
            requiredDoc.label = selection.label;
            requiredDoc.pages = selection.pages == null ? 1 : selection.pages;

            // A null countries list would throw here; an empty one gives a document with no
            // countries and empty maps.
            for (Country apiCountry : selection.countries) {
                CountryBLModel blCountry = new CountryBLModel();
                blCountry.isoCod = apiCountry.сountry;
                blCountry.priority = apiCountry.prio;
                countries.add(blCountry);
                countryIsNfsAllow.put(blCountry, apiCountry.allowNFC);
                residencePermits.put(blCountry, apiCountry.residencePermit);
                proofOfResidence.put(blCountry, apiCountry.proofOfResidence);
            }

            requiredDoc.countryIsNfsAllow = countryIsNfsAllow;
            requiredDoc.proofOfResidence = proofOfResidence;
            requiredDoc.residencePermits = residencePermits;
            requiredDoc.countries = countries;
            result.add(requiredDoc);

        }

        return result;
    }
}
