package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Has the same four members as ImgIdFront.
 */
public class ImgIdBack implements Serializable {
    @MemberLabel("label") public String label;
    @MemberLabel("required") public Boolean required;
    @MemberLabel("type") public String type;
    @MemberLabel("value") public String value;
}
