package com.readid.mrz.results;

import com.readid.core.results.NFCAccessKey;
import com.readid.core.results.NFCChipSupport;

import nl.innovalor.ocr.engine.mrz.MRZData;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. What an MRZ scan read. */
public class MRZResult {

    public final NFCAccessKey nfcAccessKey;
    public final NFCChipSupport nfcChipSupport;
    public final MRZData mrzData;

    public MRZResult(NFCAccessKey nfcAccessKey, NFCChipSupport nfcChipSupport, MRZData mrzData) {
        this.nfcAccessKey = nfcAccessKey;
        this.nfcChipSupport = nfcChipSupport;
        this.mrzData = mrzData;
    }

    public NFCAccessKey getNfcAccessKey() {
        return nfcAccessKey;
    }

    public NFCChipSupport getNFCChipSupport() {
        return nfcChipSupport;
    }

    public MRZData getMRZData() {
        return mrzData;
    }
}
