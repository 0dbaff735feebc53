/*
 * Gson maps the Ref, OrderID, VideoTargetLink and VideoHashes keys onto private fields; callers
 * read the order id and, through the nested VideoHashes object, its LongCode.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {
    @SerializedName("Ref")
    private String ref;
    @SerializedName("OrderID")
    private String orderId;
    @SerializedName("VideoTargetLink")
    private String videoTargetLink;

    @SerializedName("VideoHashes")
    private VideoHashes videoHashes;

    /**
     * Needs videoHashes to be present: a payload without VideoHashes leaves it null and this call
     * throws NullPointerException.
     */
    public String getLongCode(){
        return  videoHashes.longCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class VideoHashes {
        @SerializedName("LongCode")
        private String longCode;
        @SerializedName("ShortCode")
        private String shortCode;

        private VideoHashes() {
        }
    }
}
