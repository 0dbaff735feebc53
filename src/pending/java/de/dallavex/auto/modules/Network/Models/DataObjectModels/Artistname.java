package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * A form field wrapper. DataForSave does not copy this one.
 */
public class Artistname implements Serializable {
    @MemberLabel("label") public String label;
    @MemberLabel("required") public Boolean required;
    @MemberLabel("type") public String type;
    @MemberLabel("value") public String value;
}
