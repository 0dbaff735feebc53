package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The address is kept as given. No format check happens here.
 */
public class Email implements Serializable {

    @MemberLabel("label")
    public String label;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;

}
