/*
 * Carries the four values that identify one screenshot upload: identity hash, type, index and
 * session id, set once by the constructor and afterwards only read through getters.
 */
package de.dallavex.identityvideo.activity.model;

public class ScreenShootRequestModel {

    private String identityHash;

    private long index;

    private String sessionUuid;

    private String typeFront;

    /**
     * Argument order (hash, type, index, session) differs from field order, so positional callers
     * must follow this signature.
     */
    public ScreenShootRequestModel(String identityHash, String typeFront, long index, String sessionUuid) {
        this.identityHash = identityHash;
        this.typeFront = typeFront;
        this.index = index;
        this.sessionUuid = sessionUuid;
    }

    public String getIdentityHash() {
        return identityHash;
    }

    public long getIndex() {
        return index;
    }

    public String getSessionUuid() {
        return sessionUuid;
    }

    public String getTypeFront() {
        return typeFront;
    }
}
