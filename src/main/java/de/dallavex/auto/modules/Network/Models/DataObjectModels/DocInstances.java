/*
 * Gson target for the decrypted docInstance JSON, filled by GetOrderResponse.decryptDocInstance.
 * Keys FS and ID map to driveInstanceId and idInstanceId, and Endpoint nests an assureid string.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.SerializedName;

public class DocInstances {
    @SerializedName("FS") public String driveInstanceId;
    @SerializedName("ID") public String idInstanceId;
    @SerializedName("basicAuthUsername") public String basicAuthUsername;
    @SerializedName("basicAuthPassword") public String basicAuthPassword;
    @SerializedName("Endpoint") public Endpoint endpoint;
    @SerializedName("SubscriptionID") public String subscriptionID;
}
