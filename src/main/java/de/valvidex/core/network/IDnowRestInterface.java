/*
 * Retrofit declarations of the HTTP calls for an identification: client info, start and cancel of
 * an identification, message assets, resources, fonts and original data. Each method returns a
 * Call that runs only when the caller executes or enqueues it.
 */
package de.valvidex.core.network;

import de.valvidex.core.data.rest.IDnowBaseResponse;
import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowMessagesResponse;
import de.valvidex.core.data.rest.IDnowOriginalData;
import de.valvidex.core.data.rest.IDnowResources;
import de.valvidex.core.data.rest.IDnowResourcesRequest;
import de.valvidex.core.data.rest.IDnowStartResponse;
import de.valvidex.core.data.rest.StartBodyRequest;

import app.core.FontResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IDnowRestInterface {

    @GET("api/v1/{identID}")
    Call<IDnowClientInfo> getInfo(@Path("identID") String identID);

    /**
     * The identID argument fills the {token} path segment, and shortName fills {shortname}.
     */
    @POST("api/v1/{shortname}/identifications/{token}/start")
    Call<IDnowStartResponse> startIdent(@Body StartBodyRequest startBodyRequest, @Path("token") String identID, @Path("shortname") String shortName);

    @POST("api/v1/{shortname}/identifications/{token}/canceled")
    Call<IDnowBaseResponse> cancelIdent(@Path("token") String identID, @Path("shortname") String shortName);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL; the other paths here are relative to the base URL.
     */
    @GET("/assets/messages.json")
    @Headers("message: true")
    Call<IDnowMessagesResponse> getAssetMessages();

    @Headers("message: true")
    @POST("api/v1/resources")
    Call<IDnowResources> getResources(@Body IDnowResourcesRequest request);

    @GET("api/v1/resources/{sessionKey}/font/{fontType}")
    @Headers("message: true")
    Call<FontResponse> getFont(@Path("sessionKey") String sessionKey, @Path("fontType") String fontType);

    @GET("api/v1/originalData")
    Call<IDnowOriginalData> getQesOriginalData(@Header("X-SessionId") String id);
}
