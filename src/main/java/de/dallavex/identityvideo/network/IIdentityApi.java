package de.dallavex.identityvideo.network;

import de.dallavex.identityvideo.network.requests.ChangeProcedureRequest;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.ChangeProcedureResponse;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Calls on the Mobile endpoint (UrlConfig.Mobile): credentials (select id, or surname and short
 * code) to an order, and a change of an order's procedure.
 */
public interface IIdentityApi {

    @POST("TranslateCredentials")
    Call<TranslateCredentialsResponse> getUserCredentials(@Body TranslateCredentialsRequest request);

    @POST("TranslateCredentials")
    Call<TranslateCredentialsResponse> getUserCredentials(@Body TranslateCredentialsRequest request,
                                                          @Header("Accept-Language") String acceptLanguage);

    @PUT("Order/{orderId}")
    Call<ChangeProcedureResponse> changeProcedure(@Path("orderId") String orderId, @Body ChangeProcedureRequest request);
}
