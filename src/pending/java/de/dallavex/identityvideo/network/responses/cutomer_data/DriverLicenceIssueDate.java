package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The issue date stays a string in value and is never parsed here.
 */
public class DriverLicenceIssueDate implements Serializable {

    @MemberLabel("label")
    public String label;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;

}
