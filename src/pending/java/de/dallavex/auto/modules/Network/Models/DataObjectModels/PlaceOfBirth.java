package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * One form field with its label, required flag, type and value.
 */
public class PlaceOfBirth implements Serializable{

    @MemberLabel( "label" )
    public String label;

    @MemberLabel( "required" )
    public Boolean required;

    @MemberLabel( "type" )
    public String type;

    @MemberLabel( "value" )
    public String value;



}
