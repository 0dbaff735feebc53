/*
 * Gson model for one entry of a selection's country list, bound to capitalised JSON keys; the
 * primitive flag and int stay false and 0 when their keys are missing.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels.selection;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("AllowNFC")
    public boolean allowNFC;

    @SerializedName("Prio")
    public int prio;

    @SerializedName("ProofOfResidence")
    public List<String> proofOfResidence;

    @SerializedName("Country")
    public String сountry;

    @SerializedName("ResidencePermit")
    public List<String> residencePermit;
}
