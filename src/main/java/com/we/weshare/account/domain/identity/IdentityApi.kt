/*
 * Retrofit endpoint posting a CreateOrderIdRequest inside FirebaseData to createUserOrder; the
 * Single emits one wrapped OrderIdDto carrying the returned OrderID.
 */
package com.we.weshare.account.domain.identity

import com.we.weshare.account.domain.identity.dto.CreateOrderIdRequest
import com.we.weshare.account.domain.identity.dto.OrderIdDto
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface IdentityApi {
    @POST("createUserOrder")
    fun createUserOrder(@Body type: FirebaseData<CreateOrderIdRequest>): Single<FirebaseData<OrderIdDto>>
}
