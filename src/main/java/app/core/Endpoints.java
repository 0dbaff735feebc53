package app.core;

/** The document service hosts of a Credential. */
public class Endpoints {
    public String frmEndpoint;
    public String assureIdEndpoint;
    public String medEndpoint;
    public String passiveLivenessEndpoint;
    public String acasEndpoint;
    public String ozoneEndpoint;

    /** Where the subscriptions of the account are read at initialization. */
    public String getInitUrl() {
        return assureIdEndpoint + "/AssureIDService/subscriptions";
    }
}
