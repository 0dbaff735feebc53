package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import app.core.MemberLabel;

/**
 * Parsed from the decrypted docInstanceData JSON. The labels FS and ID feed the two instance id
 * fields.
 */
public class DocInstances {
    @MemberLabel("FS") public String driveInstanceId;
    @MemberLabel("ID") public String idInstanceId;
    @MemberLabel("basicAuthUsername") public String basicAuthUsername;
    @MemberLabel("basicAuthPassword") public String basicAuthPassword;
    @MemberLabel("Endpoint") public Endpoint endpoint;
    @MemberLabel("SubscriptionID") public String subscriptionID;
}
