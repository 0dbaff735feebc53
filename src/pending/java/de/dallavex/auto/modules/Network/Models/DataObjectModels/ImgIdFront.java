package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Data uses this type for both its img_idFront and img_idBack members.
 */
public class ImgIdFront implements Serializable {
    @MemberLabel("label") public String label;
    @MemberLabel("required") public Boolean required;
    @MemberLabel("type") public String type;
    @MemberLabel("value") public String value;
}
