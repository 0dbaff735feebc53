package de.valvidex.core.data.rest;

/**
 * GET api/v1/originalData: the data of a signing-only session: the holder's name, the approvals'
 * greeting and texts, and the address of the document to sign.
 */
public class IDnowOriginalData {
    public String fullName;
    public String approvalGreeting;
    public String firstApprovalText;
    public String secondApprovalText;
    public String contractDocumentUrl;
}
