package de.dallavex.auto.modules.Network.Models;

import app.core.MemberLabel;

/**
 * The one-argument constructor sets only the selfie image. All other image fields stay null until
 * assigned directly.
 */
public class NorrilinFlowSaveDataRequest {
    @MemberLabel("img_selfieFront") public String selfiImage;
    @MemberLabel("img_idFront") public String frontId;
    @MemberLabel("img_idBack") public String backId;
    @MemberLabel("img_dlFront") public String frontDl;
    @MemberLabel("img_dlBack") public String backDl;
    @MemberLabel("img_adrvFront") public String frontADRV;
    @MemberLabel("img_rpFront") public String frontRP;

    public NorrilinFlowSaveDataRequest(String selfiImage){
        this.selfiImage = selfiImage;
    }

    public NorrilinFlowSaveDataRequest(){}
}
