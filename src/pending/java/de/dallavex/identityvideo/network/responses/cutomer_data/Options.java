package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Exactly two choices, female and male. Either may be null.
 */
public class Options implements Serializable {

    @MemberLabel("female")
    public Female female;
    @MemberLabel("male")
    public Male male;

}
