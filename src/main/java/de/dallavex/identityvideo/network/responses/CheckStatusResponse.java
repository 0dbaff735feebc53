/*
 * Wraps one status string, result, which callers compare against the three constants; the empty
 * constructor leaves it null.
 */
package de.dallavex.identityvideo.network.responses;

public class CheckStatusResponse {
    public final static String SUCCESS_STATUS = "success";
    public final static String CONTINUE_STATUS = "continue";
    public final static String FAIL_STATUS = "fail";


    private String result;

    public String getResult() {
        return result;
    }

    public CheckStatusResponse() {

    }

    public CheckStatusResponse(String result) {
        this.result = result;
    }
}
