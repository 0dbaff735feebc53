/*
 * Gson-parsed order payload: plain fields map by their own names, and the two docInstance fields
 * use annotated keys. docInstances may arrive directly under docInstance or be rebuilt by
 * decryptDocInstance. That method passes docInstanceData and token to Decryptor, parses the
 * resulting JSON with a new Gson into DocInstances and overwrites the field.
 */
package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.Data;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.DocInstanceData;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.DocInstances;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.RedirectUrl;
import de.dallavex.auto.modules.data.crypto.Decryptor;

import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GetOrderResponse implements Serializable {
    public String orderId;
    public Data data;
    public String documents;
    public String customer;
    public Boolean rateApp;
    public String idnowToken;
    public String token;
    public String tokenExpiration;
    public String subject;
    public String ref;
    public String tanCheck;
    public String hint;

    @SerializedName("docInstanceData") public DocInstanceData docInstanceData;
    @SerializedName("docInstance") public DocInstances docInstances;
    public RedirectUrl redirecturl;

    // Decrypts docInstanceData with the order token and parses the result into docInstances
    public void decryptDocInstance() throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        // Call only once token and docInstanceData are populated. Any exception from decryption or
        // parsing propagates before the assignment, so docInstances keeps its previous value.
        docInstances = new Gson().fromJson(Decryptor.decrypt(docInstanceData, token, 16), DocInstances.class);
    }
}
