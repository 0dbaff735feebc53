package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Holds the fail and success redirect targets as plain strings.
 */
public class RedirectUrl implements Serializable{

    @MemberLabel( "fail" )
    public String fail;

    @MemberLabel( "success" )
    public String success;

}
