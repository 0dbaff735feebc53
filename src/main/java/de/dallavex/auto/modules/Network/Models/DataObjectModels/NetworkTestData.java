package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

/**
 * Holds a session id and token; neither field carries a SerializedName.
 */
public class NetworkTestData implements Serializable {

    public String session_id;
    public String token;

}
