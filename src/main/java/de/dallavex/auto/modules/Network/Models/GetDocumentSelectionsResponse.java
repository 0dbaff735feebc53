/*
 * Maps four top-level JSON keys to Selection objects. The key must match DriversLicens exactly as
 * annotated, and any absent key leaves its field null.
 */
package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.selection.Selection;

import com.google.gson.annotations.SerializedName;

public class GetDocumentSelectionsResponse {
    @SerializedName("Passport") public Selection passport;
    @SerializedName("IdentificationCard") public Selection idCard;
    @SerializedName("DriversLicens") public Selection driversLicens;
    @SerializedName("CustomLegitimationDoc") public Selection customDocs;
}
