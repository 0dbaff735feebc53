package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The expiry date stays a string. Nothing here compares it against today.
 */
public class DriverLicenceValidUntil implements Serializable {

    @MemberLabel("label")
    public String label;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;

}
