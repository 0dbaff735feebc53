package app.core;

/** The document service hosts of a Credential. */
public class EndpointConfig {
    public String frmEndpoint;
    public String assureIdEndpoint;
    public String medEndpoint;
    public String passiveLivenessEndpoint;
    public String acasEndpoint;
    public String ozoneEndpoint;

    public void setAssureIdEndpoint(String endpoint) {
        assureIdEndpoint = endpoint;
    }

    public void setMedEndpoint(String endpoint) {
        medEndpoint = endpoint;
    }

    /** false (and nothing set) when the endpoint is no http(s) URL. */
    public boolean setAcasEndpoint(String endpoint) {
        if (!Credential.isValidEndpoint(endpoint)) {
            return false;
        }
        acasEndpoint = endpoint;
        return true;
    }

    /** false (and nothing set) when the endpoint is no http(s) URL. */
    public boolean setOzoneEndpoint(String endpoint) {
        if (!Credential.isValidEndpoint(endpoint)) {
            return false;
        }
        ozoneEndpoint = endpoint;
        return true;
    }

    /** Where the subscriptions of the account are read at initialization. */
    public String getInitUrl() {
        return assureIdEndpoint + "/AssureIDService/subscriptions";
    }
}
