package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Connection settings mapped from the keys app_id, key, secret, cluster and channel; the app_id
 * key fills appId.
 */
public class PusherInfo implements Serializable {
    @MemberLabel("app_id") public String appId;
    @MemberLabel("key") public String key;
    @MemberLabel("secret") public String secret;
    @MemberLabel("cluster") public String cluster;
    @MemberLabel("channel") public String channel;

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
