package app.core;

import core.AuthConfig;

/**
 * The document service account of the image preparation: its Basic credentials, subscription and
 * endpoints (configured from the order), the authorizations granted at initialization and the
 * subscription's state read then.
 */
public class Credential {
    private static Credential instance;
    public static AuthConfig authConfig = new AuthConfig();

    private String username;
    private String password;
    private String subscriptionId;
    private final Endpoints endpoints = new Endpoints();
    private UiPreferences secureAuthorizations;

    public static Credential get() {
        return instance;
    }

    public static void configure(String username, String password, String subscriptionId, String frmEndpoint,
                                 String assureIdEndpoint, String medEndpoint, String passiveLivenessEndpoint,
                                 String acasEndpoint, String ozoneEndpoint) {
        Credential credential = new Credential();
        credential.username = username;
        credential.password = password;
        credential.subscriptionId = subscriptionId;
        credential.endpoints.frmEndpoint = frmEndpoint;
        credential.endpoints.assureIdEndpoint = assureIdEndpoint;
        credential.endpoints.medEndpoint = medEndpoint;
        credential.endpoints.passiveLivenessEndpoint = passiveLivenessEndpoint;
        credential.endpoints.acasEndpoint = acasEndpoint;
        credential.endpoints.ozoneEndpoint = ozoneEndpoint;
        instance = credential;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public UiPreferences getSecureAuthorizations() {
        return secureAuthorizations;
    }

    public void setSecureAuthorizations(UiPreferences secureAuthorizations) {
        this.secureAuthorizations = secureAuthorizations;
    }
}
