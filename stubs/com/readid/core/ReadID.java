package com.readid.core;

import android.content.Context;
import android.content.Intent;

import com.readid.core.configuration.Configuration;
import com.readid.core.configuration.MRZConfiguration;
import com.readid.core.configuration.NFCConfiguration;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The SDK's entry: the intent of a scan (MRZ or chip, by the configuration given), the result and
 * the errors of the last scan until clearAllData.
 */
public final class ReadID {

    static Configuration configuration;
    static MRZConfiguration mrzConfiguration;
    static NFCConfiguration nfcConfiguration;
    static final Map<Class<?>, Object> results = new HashMap<>();
    static final Map<String, String> errors = new HashMap<>();

    public static Intent createIntent(Context context, Configuration configuration, MRZConfiguration mrzConfiguration,
                                      NFCConfiguration nfcConfiguration) {
        ReadID.configuration = configuration;
        ReadID.mrzConfiguration = mrzConfiguration;
        ReadID.nfcConfiguration = nfcConfiguration;
        return new Intent(context, ReadIDActivity.class);
    }

    /** The result of the given kind the scan returned with this activity result; null if none. */
    public static <T> T getResult(Class<T> type, Intent data) {
        return data == null ? null : type.cast(results.get(type));
    }

    public static Map<String, String> getErrors() {
        return errors;
    }

    public static void clearAllData() {
        results.clear();
        errors.clear();
        configuration = null;
        mrzConfiguration = null;
        nfcConfiguration = null;
    }

    private ReadID() {
    }
}
