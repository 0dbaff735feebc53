/*
 * Gson model for a selection block with capitalised JSON keys; Countries becomes a list of Country
 * entries, and Pages stays null when absent.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels.selection;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Selection {
    @SerializedName("Required")
    public boolean required;

    @SerializedName("Pages")
    public Integer pages;

    @SerializedName("Label")
    public String label;

    @SerializedName("Countries")
    public List<Country> countries;
}
