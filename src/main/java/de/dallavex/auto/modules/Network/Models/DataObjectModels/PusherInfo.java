/*
 * Gson model mapping five string values from the JSON keys app_id, key, secret, cluster and
 * channel, with a toString that prints every one of them.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PusherInfo implements Serializable {
    @SerializedName("app_id") public String appId;
    @SerializedName("key") public String key;
    @SerializedName("secret") public String secret;
    @SerializedName("cluster") public String cluster;
    @SerializedName("channel") public String channel;

    /**
     * Builds a single-line form such as PusherInfo{appId='a', key='k', ...}; a null field prints
     * as null inside its quotes.
     */
    @Override public String toString() {
        return "PusherInfo{" +
            "appId='" + appId + '\'' +
            ", key='" + key + '\'' +
            ", secret='" + secret + '\'' +
            ", cluster='" + cluster + '\'' +
            ", channel='" + channel + '\'' +
            '}';
    }
}
