/*
 * Extracts the tcTokenURL value from EidUrl.
 */
package de.dallavex.identityvideo.network.responses;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TcTokenResponse {
    @SerializedName("EidUrl")
    private String eidUrl;

    /**
     * Returns the text after the last tcTokenURL= (11 characters), e.g. a?tcTokenURL=xyz gives
     * xyz; a null or empty eidUrl gives null.
     */
    public String getTcTokenUrl() {
        return TextUtils.isEmpty(eidUrl) ? null : eidUrl.substring(eidUrl.lastIndexOf("tcTokenURL=") + 11, eidUrl.length());
    }
}
