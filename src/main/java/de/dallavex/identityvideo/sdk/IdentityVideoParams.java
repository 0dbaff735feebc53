package de.dallavex.identityvideo.sdk;

/**
 * How the flow looks: chat during the call, the result screen after it, the QR scan and terms on
 * the start screen, the rating dialog. Made with the Builder; what the Builder is not told keeps
 * its default.
 */
public class IdentityVideoParams {

    private boolean chatEnabled = false;
    private boolean verificationResultViewRequired = true;
    private Integer timeoutType = null;
    private boolean qrScanEnable = false;
    private boolean termsViewEnable = true;
    private boolean ratingEnable = false;

    private IdentityVideoParams() {
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isVerificationResultViewRequired() {
        return verificationResultViewRequired;
    }

    public Integer getTimeoutType() {
        return timeoutType;
    }

    public boolean isQrScanEnable() {
        return qrScanEnable;
    }

    public boolean isTermsViewEnable() {
        return termsViewEnable;
    }

    public boolean isRatingEnable() {
        return ratingEnable;
    }

    public static class Builder {

        private final IdentityVideoParams params = new IdentityVideoParams();

        public Builder chatEnabled(boolean chatEnabled) {
            params.chatEnabled = chatEnabled;
            return this;
        }

        public Builder verificationResultViewRequired(boolean required) {
            params.verificationResultViewRequired = required;
            return this;
        }

        /** Null: the default waiting time. */
        public Builder timeoutType(Integer timeoutType) {
            params.timeoutType = timeoutType;
            return this;
        }

        public IdentityVideoParams build() {
            return params;
        }
    }
}
