package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The only field type with options. Its value is a string, not tied to an option object.
 */
public class Gender  implements Serializable {

    @MemberLabel("label")
    public String label;
    @MemberLabel("options")
    public Options options;
    @MemberLabel("required")
    public Boolean required;
    @MemberLabel("type")
    public String type;
    @MemberLabel("value")
    public String value;

}
