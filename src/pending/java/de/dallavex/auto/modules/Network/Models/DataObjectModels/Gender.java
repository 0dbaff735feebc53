package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Unlike the other field wrappers, this one also carries options. DataForSave copies only value.
 */
public class Gender implements Serializable {
    @MemberLabel("label") public String label;
    @MemberLabel("options") public Options options;
    @MemberLabel("required") public Boolean required;
    @MemberLabel("type") public String type;
    @MemberLabel("value") public String value;
}
