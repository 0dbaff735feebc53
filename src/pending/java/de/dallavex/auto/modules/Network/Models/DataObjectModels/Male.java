package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Has only a label, with no value, required or type members.
 */
public class Male implements Serializable {
    @MemberLabel("label") public String label;
}
