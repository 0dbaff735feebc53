package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import app.core.MemberLabel;

/**
 * Holds only the assureid endpoint string, under the label assureid.
 */
public class Endpoint{
    @MemberLabel("assureid") public String assureid;
}
