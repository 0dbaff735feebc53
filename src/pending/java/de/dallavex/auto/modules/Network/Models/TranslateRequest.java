package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The label is all lowercase, while the Java name is camelCase.
 */
public class TranslateRequest implements Serializable {
    @MemberLabel("selectid") private String selectId;
    public TranslateRequest(String selectId){this.selectId = selectId;}

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
