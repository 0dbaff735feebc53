/*
 * Holds one assureid string, nested under the Endpoint key of DocInstances.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.SerializedName;

public class Endpoint{
    @SerializedName("assureid") public String assureid;
}
