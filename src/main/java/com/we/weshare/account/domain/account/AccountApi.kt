/*
 * Declares the account HTTP endpoints as a Retrofit interface: user existence and creation, PIN
 * handling, user details and status, registration steps, profile updates, the update status and
 * FCM tokens. Request bodies and most responses are wrapped in FirebaseData. Calls return Single
 * or Completable, except one suspend function. Five methods PATCH the same updateUser path and
 * differ only in the body type they send.
 */
package com.we.weshare.account.domain.account

import com.we.weshare.account.domain.account.dto.CreateUserRequest
import com.we.weshare.account.domain.account.dto.DLRevalidationStatusRequest
import com.we.weshare.account.domain.account.dto.MarketingConsentRequest
import com.we.weshare.account.domain.account.dto.PinResetRequest
import com.we.weshare.account.domain.account.dto.PinResetToken
import com.we.weshare.account.domain.account.dto.RegistrationStepsDto
import com.we.weshare.account.domain.account.dto.ServiceAgreementRequest
import com.we.weshare.account.domain.account.dto.SetUserUpdateStatusRequest
import com.we.weshare.account.domain.account.dto.StartRegistrationStepRequest
import com.we.weshare.account.domain.account.dto.UserAddressRequest
import com.we.weshare.account.domain.account.dto.UserDetailsDto
import com.we.weshare.account.domain.account.dto.UserDto
import com.we.weshare.account.domain.account.dto.UserPhoneNumberRequest
import com.we.weshare.account.domain.account.dto.UserStatusResponse
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto
import com.we.weshare.account.domain.account.dto.VerifyPinRequest
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import app.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AccountApi {

    /**
     * The fixed force_auth header is declared only on this request and on createUser.
     */
    @Headers("force_auth: true")
    @GET("doesUserExist")
    fun doesUserExist(): Single<FirebaseData<Boolean>>

    @POST("createPin")
    fun createPinFunction(@Body pin: FirebaseData<String>): Single<FirebaseData<Boolean>>

    @POST("verifyPin")
    fun verifyPin(@Body pinResetType: FirebaseData<VerifyPinRequest>): Single<FirebaseData<Boolean>>

    @GET("hasPin")
    fun hasPinFunction(): Single<FirebaseData<Boolean>>

    @GET("getUser")
    fun getUser(): Single<FirebaseData<UserDto>>

    @GET("getRegistrationSteps")
    fun getRegistrationSteps(): Single<FirebaseData<RegistrationStepsDto>>

    @GET("getUserStatus")
    fun getUserStatus(): Single<FirebaseData<UserStatusResponse>>

    /**
     * A Completable carries no result value, so the caller sees only success or an error.
     */
    @DELETE("deleteUser")
    fun deleteUser(): Completable

    @GET("getUserDetails")
    fun getUserDetails(): Single<FirebaseData<UserDetailsDto>>

    /**
     * This method and the next four share the updateUser path, so only the body fields tell the
     * requests apart. Each of these four returns a FirebaseData<UserDto>.
     */
    @PATCH("updateUser")
    fun updateServiceAgreement(
        @Body request: FirebaseData<ServiceAgreementRequest>
    ): Single<FirebaseData<UserDto>>

    @PATCH("updateUser")
    fun updatePhoneNumber(
        @Body request: FirebaseData<UserPhoneNumberRequest>
    ): Single<FirebaseData<UserDto>>

    @PATCH("updateUser")
    fun updateAddress(
        @Body request: FirebaseData<UserAddressRequest>
    ): Single<FirebaseData<UserDto>>

    @PATCH("updateUser")
    fun updateMarketingConsent(
        @Body request: FirebaseData<MarketingConsentRequest>
    ): Single<FirebaseData<UserDto>>

    /**
     * Unlike the other updateUser calls, this one is a suspend function that returns Unit. It must
     * be called from a coroutine, and an HTTP error is thrown instead of being emitted.
     */
    @PATCH("updateUser")
    suspend fun updateDLRevalidationStatus(
        @Body request: FirebaseData<DLRevalidationStatusRequest>
    )

    @GET("getUserUpdateStatus")
    fun getUserUpdateStatus(): Single<FirebaseData<UserUpdateStatusDto>>

    /**
     * The body is wrapped in FirebaseData like the others, but the response is a Completable with
     * no result value.
     */
    @POST("setUserUpdateStatus")
    fun setUserUpdateStatus(
        @Body payload: FirebaseData<SetUserUpdateStatusRequest>
    ): Completable

    @POST("requestPinReset")
    fun requestPinReset(
        @Body pinResetRequest: FirebaseData<PinResetRequest>
    ): Completable

    @POST("resetPin")
    fun resetPin(
        @Body pinResetType: FirebaseData<PinResetToken>
    ): Completable

    @POST("submitFcmToken")
    fun submitFcmToken(
        @Body token: FirebaseData<String>
    ): Single<FirebaseData<Boolean>>

    /**
     * This request sends no body, unlike submitFcmToken, which posts the token string.
     */
    @POST("deleteFcmToken")
    fun deleteFcmToken(): Single<FirebaseData<Boolean>>


    @POST("startRegistrationStep")
    fun startRegistrationStep(
        @Body payload: FirebaseData<StartRegistrationStepRequest>
    ): Single<FirebaseData<Boolean>>

    /**
     * Retrofit writes useIdNow into the toggle_id_now header as the text true or false, while the
     * user data goes in the wrapped body.
     */
    @Headers("force_auth: true")
    @POST("createUser")
    fun createUserWithAddress(
        @Header("toggle_id_now") useIdNow: Boolean,
        @Body user: FirebaseData<CreateUserRequest>
    ): Single<FirebaseData<Boolean>>
}
