/*
 * Declares the registration and user endpoints as a Retrofit interface. Each method names an HTTP
 * verb and a relative path, and request bodies are wrapped in FirebaseData. Replies come back as
 * an RxJava Single holding a FirebaseData payload, or as a Completable where the reply body is not
 * read. Several methods add fixed headers through @Headers, and the magic-link call also sends a
 * header whose value is passed per call. Four methods target the same updateUser path and differ
 * only in the body type they send.
 */
package com.we.weshare.account.domain.registration

import com.we.weshare.account.domain.registration.dto.CreateOrderIdRequest
import com.we.weshare.account.domain.registration.dto.CreateUserRequest
import com.we.weshare.account.domain.registration.dto.MarketingConsentRequest
import com.we.weshare.account.domain.registration.dto.OrderIdDto
import com.we.weshare.account.domain.registration.dto.RegistrationStepsDto
import com.we.weshare.account.domain.registration.dto.SendMagicLinkRequest
import com.we.weshare.account.domain.registration.dto.ServiceAgreementRequest
import com.we.weshare.account.domain.registration.dto.SetUserUpdateStatusRequest
import com.we.weshare.account.domain.registration.dto.StartRegistrationStepRequest
import com.we.weshare.account.domain.registration.dto.UserAddressRequest
import com.we.weshare.account.domain.registration.dto.UserDetailsDto
import com.we.weshare.account.domain.registration.dto.UserDto
import com.we.weshare.account.domain.registration.dto.UserPhoneNumberRequest
import com.we.weshare.account.domain.registration.dto.UserStatusResponse
import com.we.weshare.account.domain.registration.dto.UserUpdateStatusDto
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

internal interface RegistrationApi {

    @POST("createUserOrder")
    fun createUserOrder(
        @Body mode: FirebaseData<CreateOrderIdRequest>
    ): Single<FirebaseData<OrderIdDto>>

    @POST("submitFcmToken")
    fun submitFcmToken(
        @Body token: FirebaseData<String>
    ): Single<FirebaseData<Boolean>>

    /**
     * Sends no request body, and the Boolean result comes back wrapped in FirebaseData.
     */
    @POST("deleteFcmToken")
    fun deleteFcmToken(): Single<FirebaseData<Boolean>>

    /**
     * Completable means only success or failure reaches the caller. emailSignature is sent as the
     * x-sha2-signature header, and the static header sets NEED-AUTHORIZATION to NO for this
     * request.
     */
    @POST("mlink-sendMagicLink")
    @Headers("NEED-AUTHORIZATION: NO")
    fun sendMagicLink(
        @Header("x-sha2-signature") emailSignature: String,
        @Body request: FirebaseData<SendMagicLinkRequest>
    ): Completable

    /**
     * Adds the header force_auth: true to this POST, alongside the wrapped CreateUserRequest body.
     */
    @Headers("force_auth: true")
    @POST("createUser")
    fun createUserWithAddress(
        @Body user: FirebaseData<CreateUserRequest>
    ): Single<FirebaseData<Boolean>>

    @GET("getUser")
    fun getUser(): Single<FirebaseData<UserDto>>

    @GET("getUserDetails")
    fun getUserDetails(): Single<FirebaseData<UserDetailsDto>>

    /**
     * updateMarketingConsent, updateServiceAgreement, updatePhoneNumber and updateAddress all
     * PATCH updateUser. Only their body types tell these four calls apart, and each returns a
     * UserDto.
     */
    @PATCH("updateUser")
    fun updateMarketingConsent(
        @Body request: FirebaseData<MarketingConsentRequest>
    ): Single<FirebaseData<UserDto>>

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

    @GET("getUserStatus")
    fun getUserStatus(): Single<FirebaseData<UserStatusResponse>>

    /**
     * A POST with no body that carries the force_auth header; the Boolean reply is wrapped in
     * FirebaseData.
     */
    @Headers("force_auth: true")
    @POST("doesUserExist")
    fun doesUserExist(): Single<FirebaseData<Boolean>>

    @GET("getUserUpdateStatus")
    fun getUserUpdateStatus(): Single<FirebaseData<UserUpdateStatusDto>>

    @GET("getRegistrationSteps")
    fun getRegistrationSteps(): Single<FirebaseData<RegistrationStepsDto>>

    @POST("setUserUpdateStatus")
    fun setUserUpdateStatus(
        @Body payload: FirebaseData<SetUserUpdateStatusRequest>
    ): Completable

    @POST("startRegistrationStep")
    fun startRegistrationStep(
        @Body payload: FirebaseData<StartRegistrationStepRequest>
    ): Single<FirebaseData<Boolean>>
}
