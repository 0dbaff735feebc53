package de.dallavex.identityvideo.network.responses;

import app.core.MemberLabel;

public class TransportLinkEnable {

    /**
     * Boxed Integer, so null when never filled. Unboxing a null value throws NullPointerException.
     */
    @MemberLabel("isTransportLinkEnable")
    public Integer isTransportLinkEnable;
}
