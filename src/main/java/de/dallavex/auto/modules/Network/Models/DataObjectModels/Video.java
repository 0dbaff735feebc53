/*
 * Holds two private strings behind plain getters and setters; unlike its neighbouring models it
 * carries no SerializedName annotations, so field names are used as they are.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

public class Video implements Serializable {


    private String longcode;
    private String shortcode;

    public String getLongcode() {
        return longcode;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setLongcode(String longcode) {
        this.longcode = longcode;

    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }


}
