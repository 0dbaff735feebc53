/*
 * Builds AES/CBC/PKCS7 ciphers on one Android Keystore key stored under KEY_ALIAS.
 * createEncryptCipher generates that key and returns a cipher ready to encrypt. decrypt loads the
 * key by the same alias and returns a cipher ready to decrypt with the caller's IV. The two calls
 * share only the keystore entry, so decrypt needs createEncryptCipher to have run first.
 */
package app.core

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class CryptoUtil {

    companion object {
        const val KEY_ALIAS = "WE_SHARE_KEY"
        private const val KEY_PROVIDER = "AndroidKeyStore"
        private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
    }

    /**
     * Each call generates a key under the same alias that decrypt reads. timeout sets whether
     * using that key needs user authentication.
     */
    fun createEncryptCipher(timeout: Boolean): Cipher {
        val cipher =
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                        BLOCK_MODE + "/" +
                        ENCRYPTION_PADDING
            )

        val keyGenParameterSpecBuilder = KeyGenParameterSpec.Builder(
            CryptoUtil.KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(BLOCK_MODE)
            .setEncryptionPaddings(ENCRYPTION_PADDING)

        // Whether the user has to authenticate before the key can be used
        keyGenParameterSpecBuilder.setUserAuthenticationRequired(timeout)

        val keyGenParameterSpec =
            keyGenParameterSpecBuilder.build()

        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_PROVIDER)

        keyGenerator.init(keyGenParameterSpec)

        // No IV is given, so the cipher makes one. Keep cipher.iv so it can be passed to decrypt.
        cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateKey())
        return cipher
    }

    fun decrypt(encryptedDataIv: ByteArray): Cipher {
        val cipher =
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                        BLOCK_MODE + "/" +
                        ENCRYPTION_PADDING
            )

        val keyStore = KeyStore.getInstance(KEY_PROVIDER).apply { load(null) }
        // getKey returns null if no key is stored, and this cast then throws.
        val secretKey = keyStore.getKey(KEY_ALIAS, null) as SecretKey

        with(cipher) {
            init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(encryptedDataIv))
        }
        return cipher
    }

}
