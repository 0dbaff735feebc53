package de.dallavex.auto.modules.Network.Models.DataObjectModels.selection;

import java.util.List;

import app.core.MemberLabel;

/**
 * One selectable country with its priority, NFC flag and accepted residence documents.
 */
public class Country {
    @MemberLabel("AllowNFC")
    public boolean allowNFC;

    @MemberLabel("Prio")
    public int prio;

    @MemberLabel("ProofOfResidence")
    public List<String> proofOfResidence;

    @MemberLabel("Country")
    public String сountry;

    @MemberLabel("ResidencePermit")
    public List<String> residencePermit;
}
