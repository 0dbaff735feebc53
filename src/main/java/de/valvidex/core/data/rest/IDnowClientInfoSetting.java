package de.valvidex.core.data.rest;

/** The customer settings of an ident: whether it is an automated one, and its signing flow. */
public class IDnowClientInfoSetting {
    public boolean autoIdent;
    public String customLog;
    public IDnowData idnowData;

    public boolean isAutoIdent() {
        return autoIdent;
    }

    public String getCustomLog() {
        return customLog;
    }

    public IDnowData getIDnowData() {
        return idnowData;
    }

    public static class IDnowData {
        public AutoidentData autoidentData;

        public AutoidentData getAutoidentData() {
            return autoidentData;
        }
    }

    public static class AutoidentData {
        public String signingFlow;

        public String getSigningFlow() {
            return signingFlow;
        }
    }
}
