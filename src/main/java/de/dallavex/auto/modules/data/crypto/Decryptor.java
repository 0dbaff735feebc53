/*
 * Decrypts a Base64 payload carried by DocInstanceData with AES in CBC mode and PKCS7 padding. The
 * key is the SHA-256 digest of the API token, and the IV is the first 16 bytes of the record's
 * initialization vector string. A caller-given count of leading bytes is skipped before
 * decryption, and the plaintext comes back as trimmed UTF-8 text.
 */
package de.dallavex.auto.modules.data.crypto;

import android.util.Base64;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.DocInstanceData;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {


    /**
     * Returns the 32-byte SHA-256 digest of the key's bytes in the platform default charset.
     */
    private static byte[] getHash(String key) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException ignored) {

        }
        digest.reset();
        return digest.digest(key.getBytes());
    }

    /**
     * version is the number of leading decoded bytes to skip; the rest must be a whole number of
     * 16-byte blocks or doFinal throws IllegalBlockSizeException, and a wrong token or IV usually
     * ends in BadPaddingException.
     */
    public static String decrypt(DocInstanceData docInstanceData, String apiToken, int version)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {

        // Get encrypted data as byte array
        byte[] encryptedData = Base64.decode(docInstanceData.data, Base64.DEFAULT);

        // Initialize cipher
        final String algorithm = "AES";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // SHA-256 yields exactly 32 bytes, so this copy keeps the whole digest and the cipher runs
        // as AES-256.
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(Decryptor.getHash(apiToken), 0, 32), algorithm);
        // The IV string's default-charset bytes must number at least 16, otherwise this
        // constructor throws IllegalArgumentException; extra bytes are ignored.
        IvParameterSpec ivSpec = new IvParameterSpec(docInstanceData.initializationvector.getBytes(), 0, 16);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        // Decrypt data, skipping the first `version` bytes of the byte array
        byte[] decryptedData = cipher.doFinal(encryptedData, version, encryptedData.length - version);

        // trim drops leading and trailing characters up to U+0020, so padding spaces or control
        // bytes around the plaintext are removed.
        return new String(decryptedData, "UTF-8").trim();
    }
}
