package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Also used for the back image in CustomerDataResponse.
 */
public class ImgIdFront implements Serializable {

    @MemberLabel("label")
    public String label;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;

}
