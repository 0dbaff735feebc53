/*
 * Retrofit interface declaring the backend endpoints under the base URL that AutoServiceProvider
 * sets; each method returns an unexecuted Call that the caller runs or enqueues. Most paths put
 * the order id in the {ORDERID} segment, while Translate and keepalive carry only a body. Typed
 * bodies and responses go through the registered converters, and ResponseBody results come back
 * raw.
 */
package de.dallavex.auto.modules.Network;

import de.dallavex.auto.modules.Network.Models.NorrilinFlowSaveDataRequest;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureRequest;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureResponse;
import de.dallavex.auto.modules.Network.Models.CheckStatusRequest;
import de.dallavex.auto.modules.Network.Models.CheckStatusResponse;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.modules.Network.Models.KeepAliveRequest;
import de.dallavex.auto.modules.Network.Models.KeepAliveResponse;
import de.dallavex.auto.modules.Network.Models.SaveDataRequest;
import de.dallavex.auto.modules.Network.Models.SaveDataResponse;
import de.dallavex.auto.modules.Network.Models.TranslateRequest;
import de.dallavex.auto.modules.Network.Models.TranslateResponse;
import de.dallavex.auto.modules.Network.Models.WriteLogRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutoService {
    /**
     * Used by ApiManager.getDocumentSelection.
     */
    @GET("getDocumentList/{ORDERID}")
    Call<GetDocumentSelectionsResponse> getDocumentList(@Path("ORDERID") String orderID);

    @POST("saveData/{ORDERID}")
    Call<SaveDataResponse> doSaveData(@Path("ORDERID") String orderID, @Body SaveDataRequest body);

    /**
     * Hits the same endpoint as doSaveData; only the type of the serialized request body differs.
     */
    @POST("saveData/{ORDERID}")
    Call<SaveDataResponse> doSaveDataNorrilinFlow(@Path("ORDERID") String orderID, @Body NorrilinFlowSaveDataRequest body);

    @POST("Translate")
    Call<TranslateResponse> translateSelectID(@Body TranslateRequest body);

    @GET("getPusher/{ORDERID}")
    Call<GetPusherResponse> doGetPusher(@Path("ORDERID") String orderID);

    @POST("checkStatus/{ORDERID}")
    Call<CheckStatusResponse> doCheckStatus(@Path("ORDERID") String orderID, @Body CheckStatusRequest body);
    @POST("keepalive")
    Call<KeepAliveResponse> doKeepAlive(@Body KeepAliveRequest body);

    /**
     * The OCR=1 query is fixed in the path, so every getOrder request carries it.
     */
    @GET("getOrder/{ORDERID}?OCR=1")
    Call<GetOrderResponse> doGetOrder(@Path("ORDERID") String orderID);
    /**
     * The message is URL-encoded as the msg query parameter of a GET request.
     */
    @GET("writeTracking/{ORDERID}")
    Call<ResponseBody> doTracking(@Path("ORDERID") String orderID, @Query("msg") String message);
    @POST("writelog/{ORDERID}")
    Call<ResponseBody> doWriteLog(@Path("ORDERID") String orderID, @Body WriteLogRequest body);

    @POST("changeProcedure/{ORDERID}")
    Call<ChangeProcedureResponse> doChangeProcedure(@Path("ORDERID") String orderID, @Body ChangeProcedureRequest body);
}
