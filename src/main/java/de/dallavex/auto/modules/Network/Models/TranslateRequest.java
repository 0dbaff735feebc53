/*
 * Serializable holder for one select id, written under the key selectid; the constructor sets it,
 * and the getter and setter read or replace it.
 */
package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TranslateRequest implements Serializable {
    @SerializedName("selectid") private String selectId;
    public TranslateRequest(String selectId){this.selectId = selectId;}

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
