/*
 * Tests PinRepository against real preferences and a proxied AccountApi that accepts one PIN. The
 * first test checks that checkPin sends each PIN through the API off the main thread and turns a
 * false answer into PinCheckFailedException. The second stores an AES-CBC encrypted PIN and its
 * IV, then decrypts it with a cipher built from the stored IV. It also checks which biometric
 * errors drop the stored PIN.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Looper
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.http.error.PinCheckFailedException
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinRepositoryTest {

    /**
     * The API's worker thread fills this list in call order, so the assertion also shows that both
     * PINs reached the API.
     */
    private val sentPins = mutableListOf<String>()

    /** Accepts only the PIN 1234; like a phone, it refuses to be called on the main thread. */
    private val accountApi = Proxy.newProxyInstance(
        AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)
    ) { _, method, args ->
        check(method.name == "verifyPin")
        val pin = ((args[0] as FirebaseData<*>).data as com.we.weshare.account.domain.account.dto.VerifyPinRequest).type
        // fromCallable defers the thread check and the recording until subscription, so both run
        // on whatever thread the repository subscribes on.
        Single.fromCallable {
            check(!Looper.getMainLooper().isCurrentThread) { "network on the main thread" }
            sentPins += pin
            // The API answers true only for 1234; the repository has to turn a false answer into
            // an error.
            FirebaseData(pin == "1234")
        }
    } as AccountApi

    private val repository = PinRepository(
        accountApi,
        RuntimeEnvironment.getApplication().getSharedPreferences("pin", Context.MODE_PRIVATE)
    )

    @Test
    fun thePinIsCheckedOffTheMainThreadAndAWrongOneFails() {
        // test() subscribes at once, and waitFor holds until the asynchronous single ends before
        // its outcome is asserted.
        repository.checkPin("1234").test().also { waitFor { it.isTerminated } }.assertComplete()
        repository.checkPin("0000").test().also { waitFor { it.isTerminated } }.assertError(PinCheckFailedException::class.java)
        assertEquals(listOf("1234", "0000"), sentPins)
    }

    @Test
    fun storedPinDecryptsWithTheUnlockedCipher() {
        // The test encrypts with its own 128-bit AES key; only the ciphertext and the IV pass
        // through the repository.
        val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
        val encrypt = Cipher.getInstance("AES/CBC/PKCS7Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        repository.setEncryptedPin(encrypt.doFinal("4321".toByteArray()))
        repository.setIv(encrypt.iv)
        assertTrue(repository.hasBiometricPin())
        // getCipherData returns the stored IV, which the decrypting CBC cipher needs.
        assertArrayEquals(encrypt.iv, repository.getCipherData())

        val decrypt = Cipher.getInstance("AES/CBC/PKCS7Padding")
            .apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(repository.getCipherData())) }
        assertEquals("4321", repository.getDecryptedPin(BiometricPrompt.CryptoObject(decrypt)))

        // An I/O error keeps the stored PIN. A permanently invalidated key removes it, since that
        // PIN can no longer be decrypted.
        repository.onBiometricError(IOException("offline"))
        assertTrue(repository.hasBiometricPin())
        repository.onBiometricError(KeyPermanentlyInvalidatedException())
        assertFalse(repository.hasBiometricPin())
    }
}
