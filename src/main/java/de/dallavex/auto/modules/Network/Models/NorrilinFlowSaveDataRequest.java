/*
 * Upload body of seven image strings under img_ keys. The one-argument constructor fills only the
 * selfie and the no-arg one fills none; the other images are assigned directly through the public
 * fields.
 */
package de.dallavex.auto.modules.Network.Models;

import com.google.gson.annotations.SerializedName;

public class NorrilinFlowSaveDataRequest {
    @SerializedName("img_selfieFront") public String selfiImage;
    @SerializedName("img_idFront") public String frontId;
    @SerializedName("img_idBack") public String backId;
    @SerializedName("img_dlFront") public String frontDl;
    @SerializedName("img_dlBack") public String backDl;
    @SerializedName("img_adrvFront") public String frontADRV;
    @SerializedName("img_rpFront") public String frontRP;

    public NorrilinFlowSaveDataRequest(String selfiImage){
        this.selfiImage = selfiImage;
    }

    public NorrilinFlowSaveDataRequest(){}
}
