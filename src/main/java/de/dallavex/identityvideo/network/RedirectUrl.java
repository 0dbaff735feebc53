/*
 * Pairs a success redirect URL with a failure redirect URL, read from a JSON object or given
 * directly; the no-argument constructor leaves both null.
 */
package de.dallavex.identityvideo.network;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectUrl implements Serializable {

    private String success;
    private String fail;


    public String getFail() {
        return fail;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Both keys are required; if either is missing, a JSONException propagates to the caller, as
     * in OrderData's JSON constructor.
     */
    public RedirectUrl(JSONObject jsonRedirectUrl) throws JSONException {
        this.success = jsonRedirectUrl.getString("success" );
        this.fail = jsonRedirectUrl.getString("fail" );
    }

    public RedirectUrl(String success, String fail) {
        this.success = success;
        this.fail = fail;
    }

    public RedirectUrl() {
    }

}
