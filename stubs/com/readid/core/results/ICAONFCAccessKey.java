package com.readid.core.results;

import com.readid.core.configuration.DocumentType;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The ICAO basic access key: document number, date of birth and date of expiry as the MRZ has them.
 */
public class ICAONFCAccessKey extends NFCAccessKey {

    public final String documentNumber;
    public final String dateOfBirth;
    public final String dateOfExpiry;
    public final DocumentType documentType;

    public ICAONFCAccessKey(String documentNumber, String dateOfBirth, String dateOfExpiry, DocumentType documentType) {
        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpiry;
        this.documentType = documentType;
    }
}
