/*
 * Holds a result string to be compared against the three status constants; the no-arg constructor
 * leaves result null, so it equals none of them.
 */
package de.dallavex.auto.modules.Network.Models;

public class CheckStatusResponse {
    public static final String FAIL_STATUS = "fail";
    public static final String SUCCESS_STATUS = "success";
    public static final String CONTINUE_STATUS = "continue";

    private String result;

    public CheckStatusResponse(){}

    public CheckStatusResponse(String result){
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
