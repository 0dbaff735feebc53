package de.dallavex.identityvideo.network.responses;

import app.core.MemberLabel;

/**
 * The labels are capitalised here, while the other responses use lowercase labels.
 */
public class OrderIdResponse {
    @MemberLabel("Ref")
    private String ref;
    @MemberLabel("OrderID")
    private String orderId;
    @MemberLabel("VideoTargetLink")
    private String videoTargetLink;

    @MemberLabel("VideoHashes")
    private VideoHashes videoHashes;

    /**
     * Requires videoHashes to be set. If it is null, this throws NullPointerException instead of
     * returning null.
     */
    public String getLongCode(){
        return  videoHashes.longCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class VideoHashes {
        @MemberLabel("LongCode")
        private String longCode;
        @MemberLabel("ShortCode")
        private String shortCode;

        /**
         * Private, so only OrderIdResponse or reflection can create an instance.
         */
        private VideoHashes() {
        }
    }
}
