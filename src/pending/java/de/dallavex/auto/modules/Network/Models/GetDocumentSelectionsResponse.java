package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.selection.Selection;

import app.core.MemberLabel;

/**
 * Holds one Selection for each document kind, under the labels exactly as spelled.
 */
public class GetDocumentSelectionsResponse {
    @MemberLabel("Passport") public Selection passport;
    @MemberLabel("IdentificationCard") public Selection idCard;
    @MemberLabel("DriversLicens") public Selection driversLicens;
    @MemberLabel("CustomLegitimationDoc") public Selection customDocs;
}
