package com.we.weshare.localbackend

import com.squareup.moshi.Moshi
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.account.domain.account.dto.PinResetRequest
import com.we.weshare.account.domain.account.dto.PinResetToken
import com.we.weshare.account.domain.account.dto.VerifyPinRequest
import com.we.weshare.http.okhttp.FirebaseData
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The local backend's PIN rules, through the app's own AccountApi. */
class LocalBackendTest {
    private val backend = LocalBackend(port = 0).start()

    @After
    fun tearDown() = backend.stop()

    private fun accountApi(token: String?): AccountApi = Retrofit.Builder()
        .baseUrl("${backend.baseUrl}/gateway/accounts/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(AccountApi::class.java)

    @Test
    fun pinIsCheckedAgainstTheCreatedOneAndResetOnceWithTheIssuedToken() {
        val api = accountApi("session-token")
        assertTrue(api.createPinFunction(FirebaseData("1234")).blockingGet().data)
        assertTrue(api.verifyPin(FirebaseData(VerifyPinRequest("1234"))).blockingGet().data)
        assertFalse(api.verifyPin(FirebaseData(VerifyPinRequest("4321"))).blockingGet().data)

        api.requestPinReset(FirebaseData(PinResetRequest("EMAIL"))).blockingAwait()
        val token = backend.account.pinResetTokens.keys.single()
        assertNull(api.resetPin(FirebaseData(PinResetToken(token))).blockingGet())
        assertFalse(api.hasPinFunction().blockingGet().data)
        val reused = api.resetPin(FirebaseData(PinResetToken(token))).blockingGet() as HttpException
        assertEquals(400, reused.code())
        assertTrue(reused.response()!!.errorBody()!!.string().contains("\"code\":4302"))

        val anonymous = accountApi(null).hasPinFunction().test().await().errors().single() as HttpException
        assertEquals(401, anonymous.code())
    }
}
