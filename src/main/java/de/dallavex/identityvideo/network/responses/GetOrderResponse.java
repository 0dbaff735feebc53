/*
 * Mutable holder for one order: nine string fields, a boxed Boolean and the nested
 * CustomerDataResponse form, each reached through a getter and a setter that store and return the
 * value as given. Nothing validates, trims or copies values, and unlike most response classes in
 * this package it carries no @SerializedName annotations.
 */
package de.dallavex.identityvideo.network.responses;

import de.dallavex.identityvideo.network.responses.cutomer_data.CustomerDataResponse;

public class GetOrderResponse {

    private String customer;
    /**
     * getData hands back the same instance given to setData, so edits made through it show up here
     * as well.
     */
    private CustomerDataResponse data;
    private String documents;
    private String hint;
    private String orderId;
    /**
     * Boxed Boolean: it can be null as well as true or false, so unboxing into a boolean needs a
     * null check first.
     */
    private Boolean rateApp;
    private String ref;
    private String subject;
    private String tanCheck;
    private String token;
    /**
     * Kept as a raw string; nothing here parses it or compares it with the current time.
     */
    private String tokenExpiration;

    public String getCustomer() {
        return customer;
    }

    public CustomerDataResponse getData() {
        return data;
    }

    public String getDocuments() {
        return documents;
    }

    public String getHint() {
        return hint;
    }

    public String getOrderId() {
        return orderId;
    }

    public Boolean getRateApp() {
        return rateApp;
    }

    public String getRef() {
        return ref;
    }

    public String getSubject() {
        return subject;
    }

    public String getTanCheck() {
        return tanCheck;
    }

    public String getToken() {
        return token;
    }

    public String getTokenExpiration() {
        return tokenExpiration;
    }
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setData(CustomerDataResponse data) {
        this.data = data;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRateApp(Boolean rateApp) {
        this.rateApp = rateApp;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTanCheck(String tanCheck) {
        this.tanCheck = tanCheck;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpiration(String tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }
}
