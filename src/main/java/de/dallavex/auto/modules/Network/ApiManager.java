/*
 * Wraps the Retrofit AutoService so callers get document selections through IAutoIdApi callbacks
 * instead of Retrofit types; as an INetworkManager it returns itself. getDocumentSelection
 * enqueues the call asynchronously and passes the outcome to whichever callback is non-null.
 */
package de.dallavex.auto.modules.Network;

import de.dallavex.auto.dependency.interfaces.INetworkManager;
import de.dallavex.auto.dependency.interfaces.network.IAutoIdApi;
import de.dallavex.auto.dependency.interfaces.network.callbacks.IErrorCalback;
import de.dallavex.auto.dependency.interfaces.network.callbacks.ISuccessCalback;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiManager implements IAutoIdApi, INetworkManager {

    private AutoService service;

    public ApiManager(AutoService service){
        this.service = service;
    }

    @Override
    public IAutoIdApi getAutoApi() {
        return this;
    }

    @Override
    public Call<GetDocumentSelectionsResponse> getDocumentSelection(String orderId , ISuccessCalback<GetDocumentSelectionsResponse> sucseesCallBack, IErrorCalback errorCallBack) {
        Call<GetDocumentSelectionsResponse> call = this.service.getDocumentList(orderId);
        call.enqueue(new Callback<GetDocumentSelectionsResponse>() {
            @Override
            public void onResponse(Call<GetDocumentSelectionsResponse> call, Response<GetDocumentSelectionsResponse> response) {
                // Every HTTP response, error status codes included, goes to the success callback
                // with the status code and a body that can be null, so callers must check the
                // code.
                if(sucseesCallBack != null)
                    sucseesCallBack.onResult(response.body(), response.code());
            }

            @Override
            public void onFailure(Call<GetDocumentSelectionsResponse> call, Throwable t) {
                if(errorCallBack != null)
                 errorCallBack.onError(t);
            }
        });

        // Returned so the caller can cancel the enqueued request.
        return call;
    }
}
