package com.readid.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.readid.core.configuration.Configuration;
import com.readid.core.configuration.DocumentType;
import com.readid.core.configuration.NFCConfiguration;
import com.readid.core.results.ICAONFCAccessKey;
import com.readid.core.results.NFCChipSupport;
import com.readid.mrz.results.MRZResult;
import com.readid.nfc.results.NFCResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import nl.innovalor.mrtd.model.ReadIDSession;
import nl.innovalor.ocr.engine.mrz.MRZData;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * An MRZ scan reads the presented document's MRZ: its access key and whether it has a chip. A chip
 * read opens the chip with the configured access key (a key that doesn't match the chip is
 * refused), hands the chip's data to the ReadID server of the configuration with its OAuth token
 * (POST <baseUrl>sessions) and returns the server's session. Without a document the user backs out.
 */
public class ReadIDActivity extends Activity {

    /** A document held to the phone: what its MRZ and its chip hold. */
    public static class Document {
        public final DocumentType documentType;
        public final String issuingCountry;
        public final String documentNumber;
        public final String dateOfBirth;
        public final String dateOfExpiry;
        public final boolean chip;

        public Document(DocumentType documentType, String issuingCountry, String documentNumber, String dateOfBirth,
                        String dateOfExpiry, boolean chip) {
            this.documentType = documentType;
            this.issuingCountry = issuingCountry;
            this.documentNumber = documentNumber;
            this.dateOfBirth = dateOfBirth;
            this.dateOfExpiry = dateOfExpiry;
            this.chip = chip;
        }
    }

    /** The document held to the camera and the NFC reader; null while there is none. */
    public static volatile Document presentedDocument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Document document = presentedDocument;
        NFCConfiguration nfc = ReadID.nfcConfiguration;
        if (document == null) {
            finishWith(RESULT_CANCELED);
        } else if (nfc == null) {
            scanMrz(document);
        } else {
            readChip(document, nfc);
        }
    }

    private void scanMrz(Document document) {
        ICAONFCAccessKey key = new ICAONFCAccessKey(document.documentNumber, document.dateOfBirth, document.dateOfExpiry,
                document.documentType);
        String mrz = String.join("<", document.documentType.name(), document.issuingCountry, document.documentNumber,
                document.dateOfBirth, document.dateOfExpiry);
        ReadID.results.put(MRZResult.class, new MRZResult(key,
                document.chip ? NFCChipSupport.SUPPORTED : NFCChipSupport.NOT_SUPPORTED, new MRZData(mrz)));
        finishWith(RESULT_OK);
    }

    private void readChip(final Document document, NFCConfiguration nfc) {
        if (!document.chip) {
            fail("no chip found");
            return;
        }
        ICAONFCAccessKey key = nfc.nfcAccessKey instanceof ICAONFCAccessKey ? (ICAONFCAccessKey) nfc.nfcAccessKey : null;
        if (key == null || !Objects.equals(key.documentNumber, document.documentNumber)
                || !Objects.equals(key.dateOfBirth, document.dateOfBirth)
                || !Objects.equals(key.dateOfExpiry, document.dateOfExpiry)) {
            fail("access denied");
            return;
        }
        final Configuration configuration = ReadID.configuration;
        new Thread(() -> {
            try {
                String sessionId = upload(configuration, document);
                ReadID.results.put(NFCResult.class, new NFCResult(new ReadIDSession(sessionId)));
                runOnUiThread(() -> finishWith(RESULT_OK));
            } catch (Exception e) {
                runOnUiThread(() -> fail("upload failed: " + e.getMessage()));
            }
        }, "ReadIDUpload").start();
    }

    private static String upload(Configuration configuration, Document document) throws Exception {
        JSONObject chip = new JSONObject();
        chip.put("documentType", document.documentType.name());
        chip.put("issuingCountry", document.issuingCountry);
        chip.put("documentNumber", document.documentNumber);
        chip.put("dateOfBirth", document.dateOfBirth);
        chip.put("dateOfExpiry", document.dateOfExpiry);
        HttpURLConnection connection = (HttpURLConnection) new URL(configuration.baseUrl + "sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + configuration.oAuthToken);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(chip.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8")).getString("sessionId");
    }

    private void fail(String error) {
        ReadID.errors.put("NFC", error);
        finishWith(RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode, resultCode == RESULT_OK ? new Intent() : null);
        finish();
    }
}
