package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Only a display label. It has no value or required flag.
 */
public class Male implements Serializable {

    @MemberLabel("label")
    public String label;

}
