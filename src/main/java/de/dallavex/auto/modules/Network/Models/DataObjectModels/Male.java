/*
 * Holds only a Gson-mapped label string, null when the key is absent.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Male implements Serializable {
    @SerializedName("label") public String label;
}
