package app.core;

import java.net.URL;

import core.AuthConfig;

/**
 * The document service account of the image preparation: its Basic credentials, subscription (d)
 * and endpoints (e), configured from the order or the config file; the authorization state (f),
 * the authorizations granted at initialization (g), whether the endpoints are usable (h), and the
 * subscription's state read then (authConfig). i is the configured credential.
 */
public class Credential {
    public static Credential i;
    public static AuthConfig authConfig = new AuthConfig();

    private String username;
    private String password;
    public String d;
    public EndpointConfig e = new EndpointConfig();
    public final WorkflowTracker f = new WorkflowTracker();
    public UiPreferences g;
    public boolean h;

    public static Credential get() {
        return i;
    }

    public static void configure(String username, String password, String subscriptionId, String frmEndpoint,
                                 String assureIdEndpoint, String medEndpoint, String passiveLivenessEndpoint,
                                 String acasEndpoint, String ozoneEndpoint) {
        Credential credential = new Credential();
        credential.username = username;
        credential.password = password;
        credential.d = subscriptionId;
        credential.e.frmEndpoint = frmEndpoint;
        credential.e.setAssureIdEndpoint(assureIdEndpoint);
        credential.e.setMedEndpoint(medEndpoint);
        credential.e.passiveLivenessEndpoint = passiveLivenessEndpoint;
        boolean acasValid = credential.e.setAcasEndpoint(acasEndpoint);
        boolean ozoneValid = credential.e.setOzoneEndpoint(ozoneEndpoint);
        credential.h = acasValid && ozoneValid;
        i = credential;
    }

    /** The config file's credential; the same as configure. */
    public static void a(String username, String password, String subscriptionId, String frmEndpoint,
                         String assureIdEndpoint, String medEndpoint, String passiveLivenessEndpoint,
                         String acasEndpoint, String ozoneEndpoint) {
        configure(username, password, subscriptionId, frmEndpoint, assureIdEndpoint, medEndpoint,
                passiveLivenessEndpoint, acasEndpoint, ozoneEndpoint);
    }

    /** Sets the host of the credential under construction as its FRM endpoint. */
    public static void b(String host) {
        i.e.frmEndpoint = host;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSubscriptionId() {
        return d;
    }

    public EndpointConfig getEndpoints() {
        return e;
    }

    public UiPreferences getSecureAuthorizations() {
        return g;
    }

    public void setSecureAuthorizations(UiPreferences secureAuthorizations) {
        g = secureAuthorizations;
    }

    /** An endpoint is usable when it is an http or https URL. */
    static boolean isValidEndpoint(String endpoint) {
        if (endpoint == null) {
            return false;
        }
        try {
            String protocol = new URL(endpoint).getProtocol();
            return protocol.equals("http") || protocol.equals("https");
        } catch (Exception ex) {
            return false;
        }
    }
}
