/*
 * Requests the document selection for an order token. The outcome arrives through the success or
 * error callback, while the returned Retrofit Call lets the caller cancel or inspect the request.
 */
package de.dallavex.auto.dependency.interfaces.network;

import de.dallavex.auto.dependency.interfaces.network.callbacks.IErrorCalback;
import de.dallavex.auto.dependency.interfaces.network.callbacks.ISuccessCalback;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;

import retrofit2.Call;

public interface IAutoIdApi {
    Call<GetDocumentSelectionsResponse> getDocumentSelection(String orderToken, ISuccessCalback<GetDocumentSelectionsResponse> successCalback, IErrorCalback errorCalback);

}
