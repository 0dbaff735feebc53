/*
 * Gson maps isTransportLinkEnable into a public Integer, null when the key is absent.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class TransportLinkEnable {

    @SerializedName("isTransportLinkEnable")
    public Integer isTransportLinkEnable;
}
