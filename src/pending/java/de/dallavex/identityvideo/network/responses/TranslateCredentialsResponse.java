package de.dallavex.identityvideo.network.responses;

import app.core.MemberLabel;

/**
 * Read-only: there are no setters or constructor. The field orderid and the getter getOrderid keep
 * the lowercase label spelling.
 */
public class TranslateCredentialsResponse {
    @MemberLabel("longcode")
    private String longcode;
    @MemberLabel("shortcode")
    private String shortCode;
    @MemberLabel("orderid")
    private String orderid;
    @MemberLabel("purpose")
    private String purpose;
    @MemberLabel("surname")
    private String surname;

    public String getLongcode() {
        return longcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPurpose() {
        return purpose;
    }

    /**
     * The field is shortCode but its label is lowercase "shortcode".
     */
    public String getShortCode() {
        return shortCode;
    }

    public String getSurname() {
        return surname;
    }
}
