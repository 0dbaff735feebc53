package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The date is kept as a string in value. Nothing here parses or validates it.
 */
public class DateOfBirth  implements Serializable {
    @MemberLabel("label")
    public String label;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;
}
