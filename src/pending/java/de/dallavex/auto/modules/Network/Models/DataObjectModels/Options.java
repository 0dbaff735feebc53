package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Groups the female and male entries under those two labels.
 */
public class Options implements Serializable {

    @MemberLabel( "female" )
    public Female female;

    @MemberLabel( "male" )
    public Male male;


}
