package de.valvidex.core.data.rest;

/** GET api/v1/{identID}: the customer the ident belongs to and its settings. */
public class IDnowClientInfo {
    public String shortname;
    public IDnowClientInfoSetting clientSetting;

    public String getShortname() {
        return shortname;
    }

    public IDnowClientInfoSetting getClientSetting() {
        return clientSetting;
    }
}
